package app.foryou

import android.os.Parcelable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem
import app.search3.Parameters
import app.upcomingevents.upcomingEventsCarouselRootView
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import ui.theme.IgniteTheme
import app.upcomingevents.FeedCarouselViewModel as UpcomingEventsViewModel

/**
 * The feed's upcoming-events carousel: its own view model loads the section's plans; a plan tap and
 * the see-all action go to the adapter's listener.
 */
class UpcomingEventsHolder(
    private val composeView: ComposeView,
    lifecycleOwner: LifecycleOwner?,
    private val onItemClick: (FeedItemPlan) -> Unit,
    private val onSeeAllClick: (CarouselItem.FeedCarousel, Parameters) -> Unit,
) : BaseItemViewHolder<CarouselItem.FeedCarousel>(composeView) {

    init {
        // The row is not attached yet, so its composition gets the list's lifecycle from here.
        lifecycleOwner?.let { composeView.setViewTreeLifecycleOwner(it) }
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind(itemUI: CarouselItem.FeedCarousel, savedState: Parcelable?) {
        composeView.setContent {
            val viewModel = remember(itemUI) { UpcomingEventsViewModel(itemUI, showSeeAll = itemUI.showSeeAll) }
            IgniteTheme {
                upcomingEventsCarouselRootView(viewModel, onPlanSelected = onItemClick, onPlanItemAction = onSeeAllClick)
            }
        }
    }
}
