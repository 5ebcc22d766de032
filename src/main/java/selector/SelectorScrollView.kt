/*
 * Renders one selector column (date, time, session or default items) as a Compose list hosted
 * inside a classic FrameLayout. Callers push items through addItems or updateItems into a
 * SelectorStateStore, whose itemsState LiveData drives the Compose content. Its selectedItem
 * LiveData is observed once the view is attached and is forwarded to the SelectorViewListener.
 * User actions in the list go back either to the store, for selection, or to the two optional
 * listeners, which do nothing until they are set.
 */
package selector

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.resources3.ResourceProvider
import component.AppComponent
import codedetail.TrackingValueHolder
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import app.booking.selection.ItemSelectedState
import app.booking.selection.ItemsState
import app.booking.selection.SelectorStateStore
import booking2.ItemToPurchase
import featureflags.DetailedMultiSessionSelectorFeatureChecker as SessionFormatter
import featureflags.SessionStrikethroughPriceFeatureChecker as SessionProvider
import featureflags.TimeSelectorChevronsFeatureChecker as TimeProvider
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import planview.compose.SelectorItemView.DateItemView
import planview.compose.SelectorItemView.DefaultItemView
import planview.compose.SelectorItemComposeViewProperties
import planview.compose.SelectorScrollViewCompose
import planview.compose.SelectorItemView.SessionTypeItemView
import planview.compose.SelectorItemView.TimeItemView
import ui.binding.TimeSelectorBinding
import ui.theme.CalendarSurface
import app.selector.view.SelectorViewState as PagingItem

@SuppressLint("ViewConstructor")
class SelectorScrollView<T>(
    override val type: com.jalverex.fever.data.plan.domain.model.selector.SelectorType,
    private val hasPaginationEnabled: Boolean,
    private val planId: Long,
    private val selectorSettings: SelectorSettings,
    private val locale: Locale,
    private val resourceProvider: ResourceProvider = AppComponent.get().resourceProvider(),
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), SelectorView<T>, TrackingValueHolder, KoinComponent {
    @SuppressWarnings("unused")
    interface TicketNumberUpdatedListener {
        fun onTicketNumberUpdated(itemToPurchase: ItemToPurchase<Session>)
    }

    /**
     * Holds both the item list state that the Compose content reads and the selected-item state
     * that onAttachedToWindow observes.
     */
    private val presenter = SelectorStateStore<T>(type)

    private val selectedItemObserver = Observer<ItemSelectedState<*>> { manageItemSelectedState(it) }

    private var listener: SelectorView.SelectorViewListener<Item<T>>? = null
    private var ticketNumberUpdatedListener: TicketNumberUpdatedListener? = null

    override fun getTrackingValue(): String = type.typeName

    /**
     * Inflated straight into this FrameLayout. It must stay declared above the init block, because
     * Kotlin runs initializers in order and init reads binding.composeView.
     */
    private val binding = TimeSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private val timeProvider: TimeProvider = get()
    private val sessionFormatter: SessionFormatter = get()
    private val sessionProvider: SessionProvider = get()

    init {
        binding.composeView.apply {
            setContent {
                CalendarSurface {
                    // Null until the store emits its first state, so nothing is drawn before items
                    // arrive.
                    val items = presenter.itemsState.observeAsState().value
                    items?.let {
                        // Remembered so that one paging state survives recompositions and collects
                        // appended pages; planId is read only when the state is first created.
                        val pagingData = remember { mutableStateOf(PagingItem<T>(planId)) }
                        when (it) {
                            is ItemsState.SetItems -> {
                                pagingData.value.updateItems(
                                    newItems = it.items,
                                    ruleCheckers = it.sessionRuleCheckerMap,
                                    countersMap = it.sessionTicketNumberMap
                                )
                            }

                            is ItemsState.AddItems -> {
                                // Keyed on the AddItems instance, so a page is appended once per
                                // emission and not again on every recomposition.
                                remember(it) { pagingData.value.appendItems(newItems = it.items) }
                            }
                        }

                        // The list is reversed when pagination is enabled and disabled while the
                        // state reports no available data. A tapped item goes to the store, which
                        // emits it later through selectedItem. A request for more items calls
                        // onOptionSelected(true), and session info forwards the session and its
                        // ticket count as an ItemToPurchase. The more-info and less-info actions
                        // call onRetry and onDismiss.
                        SelectorScrollViewCompose(
                            state = pagingData.value,
                            content = getSelectorViewByType(),
                            reverse = hasPaginationEnabled,
                            enabled = it.hasAvailableData,
                            onItemSelected = { item ->
                                presenter.selectItem(item)
                            },
                            onRequestNewItems = {
                                listener?.onOptionSelected(true)
                            },
                            renderSessionInfo = {
                                    session, ticketNumber ->
                                ticketNumberUpdatedListener?.onTicketNumberUpdated(
                                    itemToPurchase = ItemToPurchase(
                                        item = session,
                                        ticketNumber = ticketNumber
                                    )
                                )
                            },
                            onMoreInfoPressed = {
                                listener?.onRetry()
                            },
                            onLessInfoPressed = {
                                listener?.onDismiss()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a new renderer for the current type on each call. The unchecked cast relies on the
     * caller pairing each type with the item payload that renderer expects.
     */
    private fun getSelectorViewByType(): SelectorItemComposeViewProperties<T> {
        return when (type) {
            com.jalverex.fever.data.plan.domain.model.selector.SelectorType.DATE -> DateItemView(resourceProvider)
            com.jalverex.fever.data.plan.domain.model.selector.SelectorType.TIME -> TimeItemView(
                resourceProvider,
                timeProvider
            )

            com.jalverex.fever.data.plan.domain.model.selector.SelectorType.SESSION -> SessionTypeItemView(
                selectorSettings = selectorSettings,
                locale = locale,
                detailedMultiSessionSelectorFeatureChecker = sessionFormatter,
                sessionStrikethroughPriceFeatureChecker = sessionProvider
            )

            com.jalverex.fever.data.plan.domain.model.selector.SelectorType.DEFAULT -> DefaultItemView
        } as SelectorItemComposeViewProperties<T>
    }

    /**
     * Casts the store's untyped selection back to Item<T> and reports it together with this view's
     * type; nothing is reported while no listener is set.
     */
    private fun manageItemSelectedState(state: ItemSelectedState<*>) {
        listener?.onItemSelected(state.itemSelected as Item<T>, type)
    }

    /**
     * Forwards only items and differentData to the store; the list changes only when the store
     * emits a new itemsState.
     */
    override fun addItems(items: List<Item<T>>, keepPosition: Boolean, differentData: Boolean) {
        presenter.addItems(items, differentData)
    }

    override fun updateItems(items: List<Item<T>>, repositionData: Boolean) {
        presenter.setItems(items, repositionData)
    }

    /**
     * Hands the chosen sessions and their ticket counts back to the store so it refreshes the
     * session values.
     */
    fun purchaseSessionItems(sessionItemToPurchaseList: List<ItemToPurchase<Session>>) {
        presenter.refreshSessionValues(sessionItemToPurchaseList)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Observing needs the view tree's lifecycle owner, which is found only once the view is
        // attached; if none is found, selections are never forwarded. The observer is removed
        // first so that repeated attaches neither register it twice nor under a second owner,
        // which LiveData rejects.
        findViewTreeLifecycleOwner()?.let { owner ->
            presenter.selectedItem.removeObserver(selectedItemObserver)
            presenter.selectedItem.observe(owner, selectedItemObserver)
        }
    }

    override fun setSelectorViewListener(listener: SelectorView.SelectorViewListener<Item<T>>) {
        this.listener = listener

    }

    fun setTicketNumberUpdatedListener(listener: TicketNumberUpdatedListener) {
        this.ticketNumberUpdatedListener = listener
    }
}
