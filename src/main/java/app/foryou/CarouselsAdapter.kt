/*
 * Feeds a RecyclerView with the feed's sections, one row for each CarouselItem, and builds a
 * different holder for each kind of section. getItemViewType maps each item subclass to a
 * CarouselStyle, and for feed carousels it also uses the HomeSectionType; the style's ordinal is
 * the view type. onCreateViewHolder turns that ordinal back into the style to choose a holder.
 * submitItems diffs a new list against the one held and then replaces it, while clearAll drops the
 * rows and every cache. Compose carousels keep scroll and filter state in maps keyed by section
 * id, and keyed holders have Parcelable state saved on recycle and returned on bind.
 */
package app.foryou

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import carousel.FeedItemsCarousel
import carousel2.PlanCarouselViewModel
import app.search.filters.CategoryUI
import com.jalverex.fever.data.model.feed.domain.toSearchParams as toFeedItemPlan
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import ui.binding.FeedLegalInfoBinding as LegalInformationBinding
import ui.binding.ViewMultipleVideoCarouselItemBinding as MultipleVideoBinding
import app.feed.viewmodel.FeedCarouselViewModel
import filters.FiltersState
import app.search3.Parameters
import kotlinx.coroutines.Deferred
import home.sections.HomeSectionType
import ui.theme.IgniteTheme as AppTheme
import ui.theme.ThemeMode as ColorThemeSchema
import app.upcomingevents.seeAll as UpcomingEventsCarouselRootView
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import colors.AppColors
import ui.theme.IgniteTypography

/**
 * The two listeners are only passed on to the holders this adapter creates; the adapter calls none
 * of their methods itself.
 */
internal class CarouselsAdapter(
    private val carouselsAdapterListener: FeedItemListener,
    private val categoriesCarouselListener: CategoryListener,
) : RecyclerView.Adapter<BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>>() {

    /**
     * Contract for a holder whose state can outlive recycling: getKey names its slot in
     * savedStates and getState gives the Parcelable stored there, and a null key means nothing is
     * saved.
     */
    interface KeyedStateHolder<T> {
        fun getKey(): String?
        fun getState(): Parcelable?
    }

    /**
     * Ordinals serve as RecyclerView view types, so getItemViewType and onCreateViewHolder must
     * agree on this enum; the exhaustive when in onCreateViewHolder will not compile until a new
     * entry has a holder.
     */
    enum class CarouselStyle {
        TYPE_FEED_ITEM,
        TYPE_MULTIPLE_VIDEO,
        TYPE_LEGAL_INFORMATION,
        TYPE_TOP_10_CAROUSEL,
        TYPE_UPCOMING_EVENTS,
        TYPE_MULTIPLE_COLUMN_PLANS,
        TYPE_ENCOURAGE_TO_SEARCH,
        TYPE_BANNER,
        TYPE_CATEGORY_CAROUSEL
    }

    private val items = mutableListOf<FeedCarouselViewModel.CarouselItem>()

    /**
     * Pending plan-summary loads keyed by section id; pruneStaleSummaries drops any key whose
     * FeedCarousel is absent from the next submitted list.
     */
    private val planSummaryDeferreds: MutableMap<String, Deferred<PlanSummary>> =
        mutableMapOf()

    /**
     * Keyed by holder key; an entry is removed when its holder is recycled, and all entries go in
     * clearAll.
     */
    private val planSummaryHolders =
        mutableMapOf<String, KeyedStateHolder<PlanSummary>>()

    /**
     * Parcelable state for each holder key, written in onViewRecycled and read in
     * onBindViewHolder; a key with no entry yields null.
     */
    private val savedStates = hashMapOf<String, Parcelable?>()

    /**
     * Filter state for each section id, created on the first bind of that section and reused on
     * later binds, so chosen filters survive recycling.
     */
    private var filterStates: MutableMap<String, FiltersState> = mutableMapOf()

    /**
     * Scroll state for each section id, kept the same way, so a carousel rebinds at the position
     * where it was left.
     */
    private var carouselStates: MutableMap<String, LazyListState> = mutableMapOf()

    override fun getItemCount(): Int = items.size

    /**
     * Example: a FeedCarousel whose carouselType is TOP_X_TYPE maps to TYPE_TOP_10_CAROUSEL, so
     * the view type is that entry's ordinal, 3.
     */
    override fun getItemViewType(position: Int): Int {
        val itemUi = items[position]
        val style = when (itemUi) {
            is FeedCarouselViewModel.CarouselItem.FeedStories -> CarouselStyle.TYPE_MULTIPLE_VIDEO
            is FeedCarouselViewModel.CarouselItem.FeedCarousel -> when (itemUi.carouselType) {
                HomeSectionType.CARD_TYPE -> CarouselStyle.TYPE_FEED_ITEM
                HomeSectionType.TOP_X_TYPE -> CarouselStyle.TYPE_TOP_10_CAROUSEL
                HomeSectionType.UPCOMING_EVENTS -> CarouselStyle.TYPE_UPCOMING_EVENTS
                HomeSectionType.MULTI_COLUMN_PLANS -> CarouselStyle.TYPE_MULTIPLE_COLUMN_PLANS
                HomeSectionType.BANNER -> CarouselStyle.TYPE_BANNER
            }

            is FeedCarouselViewModel.CarouselItem.LegalInformation -> CarouselStyle.TYPE_LEGAL_INFORMATION
            is FeedCarouselViewModel.CarouselItem.EncourageToSearch -> CarouselStyle.TYPE_ENCOURAGE_TO_SEARCH
            is FeedCarouselViewModel.CarouselItem.CategoryCarousel -> CarouselStyle.TYPE_CATEGORY_CAROUSEL
        }
        return style.ordinal
    }

    /**
     * Empties every cache along with the rows, so a later submitItems starts with no saved scroll,
     * filter or Parcelable state; a full notify is used because there is no old list left to diff
     * against.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearAll() {
        planSummaryDeferreds.clear()
        planSummaryHolders.clear()
        savedStates.clear()
        items.clear()
        filterStates.clear()
        carouselStates.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>,
        position: Int
    ) {
        // Holders that are not keyed give a null key, and savedStates never stores a null key, so
        // those holders bind with a null state.
        val key = (holder as? KeyedStateHolder<*>)?.getKey()
        val state = savedStates[key]
        holder.bind(items[position], state)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemViewHolder<FeedCarouselViewModel.CarouselItem> {
        // Reverses the ordinal from getItemViewType; a view type outside the enum's range would
        // throw an index error here.
        val viewTypeAdapter = CarouselStyle.entries[viewType]
        return when (viewTypeAdapter) {
            CarouselStyle.TYPE_MULTIPLE_VIDEO -> createMultipleVideoHolder(parent)

            // These four styles share one Compose holder; the style is passed in so that banners
            // can skip the header and plan loading.
            CarouselStyle.TYPE_FEED_ITEM,
            CarouselStyle.TYPE_TOP_10_CAROUSEL,
            CarouselStyle.TYPE_MULTIPLE_COLUMN_PLANS,
            CarouselStyle.TYPE_BANNER -> createFeedItemsCarouselHolder(parent, viewTypeAdapter)

            CarouselStyle.TYPE_UPCOMING_EVENTS -> createUpcomingEventsHolder(parent)
            CarouselStyle.TYPE_LEGAL_INFORMATION -> createLegalInformationHolder(parent)
            CarouselStyle.TYPE_ENCOURAGE_TO_SEARCH -> createEncourageToSearchHolder(parent)
            CarouselStyle.TYPE_CATEGORY_CAROUSEL -> createCategoriesCarouselHolder(parent)
        }
    }

    /**
     * Stores the state under the holder's key before the holder is reused; a null key stores
     * nothing, and the matching planSummaryHolders entry is removed in either case.
     */
    override fun onViewRecycled(holder: BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>) {
        (holder as? KeyedStateHolder<*>)?.let { keyedHolder ->
            keyedHolder.getKey()?.let { savedStates.put(it, keyedHolder.getState()) }
            planSummaryHolders.remove(keyedHolder.getKey())
        }
        super.onViewRecycled(holder)
    }

    // region Delegates
    private fun createEncourageToSearchHolder(parent: ViewGroup): BaseItemViewHolder<FeedCarouselViewModel.CarouselItem> {
        val composeView = ComposeView(parent.context)
        val lifecycleOwner = parent.findViewTreeLifecycleOwner()
        // This unchecked cast, like the one in each delegate below, relies on getItemViewType
        // pairing each view type with the item subclass that the holder binds.
        return EncourageToSearchViewHolder(
            composeView = composeView,
            viewModelStoreOwner = parent.findViewTreeViewModelStoreOwner(),
            onClickAction = { carouselsAdapterListener.onRetry() }
        ) as BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>
    }

    private fun createUpcomingEventsHolder(parent: ViewGroup): BaseItemViewHolder<FeedCarouselViewModel.CarouselItem> {
        val composeView = ComposeView(parent.context)
        val lifecycleOwner = parent.findViewTreeLifecycleOwner()
        // The lifecycle owner is looked up from the RecyclerView when the holder is created and
        // can be null if the view tree has none.
        return UpcomingEventsHolder(
            composeView = composeView,
            lifecycleOwner = lifecycleOwner,
            onItemClick = carouselsAdapterListener::onFeedItemContentClicked,
            onSeeAllClick = carouselsAdapterListener::onSeeAllClicked
        ) as BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>
    }

    private fun createFeedItemsCarouselHolder(
        parent: ViewGroup,
        viewType: CarouselStyle
    ): BaseItemViewHolder<FeedCarouselViewModel.CarouselItem> {
        val composeView = ComposeView(parent.context)
        return CarouselViewHolder(
            composeView = composeView,
            viewType = viewType,
            onItemClick = carouselsAdapterListener::onFeedItemContentClicked,
            onSeeAllClick = carouselsAdapterListener::onSeeAllClicked
        ) as BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>
    }

    private fun createCategoriesCarouselHolder(parent: ViewGroup): BaseItemViewHolder<FeedCarouselViewModel.CarouselItem> {
        val composeView = ComposeView(parent.context)
        // Sends see-all and item clicks to the category listener rather than the feed listener.
        return CategoryCarouselViewHolder(
            composeView,
            onSeeAllClicked = categoriesCarouselListener::onCategorySelected,
            onCategoryClicked = categoriesCarouselListener::onCategoryItemClicked
        ) as BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>
    }

    private fun createLegalInformationHolder(parent: ViewGroup): BaseItemViewHolder<FeedCarouselViewModel.CarouselItem> {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = LegalInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LegalInformationHolder(binding, carouselsAdapterListener) as BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>
    }

    private fun createMultipleVideoHolder(parent: ViewGroup): BaseItemViewHolder<FeedCarouselViewModel.CarouselItem> {
        val binding = MultipleVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MultipleVideoHolder(binding) as BaseItemViewHolder<FeedCarouselViewModel.CarouselItem>
    }

    // endregion

    /* ---------------------------------------------------------------------
     *  Holders
     * --------------------------------------------------------------------- */

    open inner class CarouselViewHolder(
        private val composeView: ComposeView,
        val viewType: CarouselStyle,
        private val onItemClick: (FeedItemPlan) -> Unit,
        private val onSeeAllClick: (FeedCarouselViewModel.CarouselItem.FeedCarousel, Parameters) -> Unit,
    ) : BaseItemViewHolder<FeedCarouselViewModel.CarouselItem.FeedCarousel>(composeView) {

        /**
         * Keeps the composition across detach and reattach during recycling and disposes it only
         * when the view tree's lifecycle is destroyed, so each bind's setContent replaces the
         * content of a live composition.
         */
        init {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        /**
         * The Parcelable argument is not read; state comes from carouselStates and filterStates
         * under the section id, looked up inside the content lambda.
         */
        override fun bind(itemUI: FeedCarouselViewModel.CarouselItem.FeedCarousel, parcelable: Parcelable?) {
            composeView.setContent {
                val key = itemUI.uiState.id
                // getOrPut creates the state the first time an id is seen, so any two binds of
                // section "a" share one LazyListState and one FiltersState until clearAll.
                DisplayCarouselView(
                    carousel = itemUI,
                    planSummariesState = carouselStates.getOrPut(key) { LazyListState() },
                    filtersState = filterStates.getOrPut(key) { FiltersState() },
                    showMore = itemUI.enableSeeAll,
                    viewType = viewType,
                )
            }
        }

        // Composable to display default carousel header
        @Composable
        private fun DefaultCarouselHeader(carousel: FeedCarouselViewModel.CarouselItem.FeedCarousel) {
            // The weighted title takes the row's spare width, which pushes the see-all control to
            // the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .weight(2f),
                    text = carousel.uiState.title,
                    color = AppTheme.colors.getTextCarouselTitle(),
                    style = AppTheme.typography.getFontStyleH3SemiBold(),
                )

                // See-all shows only when the section allows it and has a target; a click hands
                // onSeeAllClick the carousel plus its feed item converted to Parameters.
                if (carousel.enableSeeAll && carousel.seeAllTarget != null) {
                    UpcomingEventsCarouselRootView(
                        { onSeeAllClick(carousel, carousel.uiState.toFeedItemPlan()) }
                    )
                }
            }
        }

        @Composable
        private fun DisplayCarouselView(
            carousel: FeedCarouselViewModel.CarouselItem.FeedCarousel,
            planSummariesState: LazyListState,
            filtersState: FiltersState,
            showMore: Boolean,
            viewType: CarouselStyle,
        ) {
            // The section's plans, loaded from its url, as each carousel kind but the banner lists them.
            val scope = rememberCoroutineScope()
            // Keyed on the section id, so rebinding to the same section keeps its loader and a
            // different id creates a new one; the scope belongs to this composition and is
            // cancelled when the content leaves it.
            val plans = remember(carousel.uiState.id) {
                if (viewType == CarouselStyle.TYPE_BANNER) null
                else PlanCarouselViewModel(carousel.carouselType, carousel.uiState.urlPath, carousel.uiState.urlParams, scope)
            }
            // Banners get no header and null plans. Every other kind gets DefaultCarouselHeader,
            // and a tapped item is paired with the section's feed item in a FeedItemPlan.
            FeedItemsCarousel(
                headerContent = {
                    if (viewType != CarouselStyle.TYPE_BANNER) {
                        DefaultCarouselHeader(carousel)
                    }
                },
                colorThemeSchema = ColorThemeSchema.DARK,
                filters = filtersState,
                enableHeader = true,
                showMore = showMore,
                filtersPlanSummaryState = planSummariesState,
                plans = plans,
                onItemSelection = { item ->
                    onItemClick(FeedItemPlan(carousel.uiState, item))
                },
            )
        }
    }

    // Drops cached plan summaries whose carousel is no longer among the given items
    private fun pruneStaleSummaries(
        items: List<FeedCarouselViewModel.CarouselItem>
    ) {

        // Stale keys are collected into a list before any removal, so the key set is not changed
        // while it is iterated. Example: with keys a and b, and a new list holding only
        // FeedCarousel a, b is stale.
        val stale = planSummaryDeferreds.keys
            .filterNot { key ->
                items.any { it is FeedCarouselViewModel.CarouselItem.FeedCarousel && it.uiState.id == key }
            }

        stale.forEach { planSummaryDeferreds.remove(it) }
    }

    /**
     * Submit new items to the adapter.
     *
     * This method compares the new [uiItems] list with the previous [items] list, dispatches
     * the corresponding updates on the [CarouselsAdapter], and updates the internal [items]
     * list to keep it in sync with the adapter's state.
     */
    fun submitItems(uiItems: List<FeedCarouselViewModel.CarouselItem>) {
        pruneStaleSummaries(uiItems)

        // calculateDiff runs to completion before items is cleared, so the callback reads the old
        // rows from it.
        val diff = DiffUtil.calculateDiff(
            FeedDiffCallback(this.items, uiItems),
        )
        this.items.clear()
        this.items.addAll(uiItems)
        // Updates are dispatched after the list is replaced, so rows rebound by the insert, remove
        // and change calls read the new contents.
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Receives actions from the category carousel holder.
     */
    interface CategoryListener {

        fun onCategorySelected(parameters: Parameters)

        fun onCategoryItemClicked(categoryUiModel: CategoryUI, parameters: Parameters)
    }

    /**
     * Interface for feed carousel actions.
     */
    interface FeedItemListener {

        /**
         * Holders here call onSeeAllClicked and onFeedItemContentClicked, and onRetry is wired to
         * the encourage-to-search action.
         */
        fun onSeeAllClicked(
            item: FeedCarouselViewModel.CarouselItem.FeedCarousel,
            parameters: Parameters,
        )

        /**
         * CarouselViewHolder passes only the plan, leaving parameters at its null default.
         */
        fun onFeedItemContentClicked(
            feedItemUI: FeedItemPlan,
            parameters: Parameters? = null,
        )

        fun onRetry()

        fun onRefresh()
    }
}

// The names the holders read, joined to the members the feed's carousel item and theme have.
private val FeedCarouselViewModel.CarouselItem.FeedCarousel.uiState get() = feedItem
private val FeedCarouselViewModel.CarouselItem.FeedCarousel.enableSeeAll get() = showSeeAll
/**
 * A null wpfSearchId hides the see-all control even when showSeeAll is true.
 */
private val FeedCarouselViewModel.CarouselItem.FeedCarousel.seeAllTarget get() = wpfSearchId
private fun AppColors.getTextCarouselTitle() = sectionTitleText
private fun IgniteTypography.getFontStyleH3SemiBold() = sectionTitle
