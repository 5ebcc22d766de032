/*
 * Keeps a plan's add-ons grouped by selector group hash and turns the group for the current
 * booking into UI state. It also keeps the combined list of items to purchase (add-ons and
 * sessions) and runs quantity rules, error checks and pricing over it. updateAddOns stores the
 * groups. The booking callbacks call filterAddOns, which picks the add-ons to show and calls
 * showAddOns; that in turn calls mergeItems and then updateItems. The per-item Compose state maps
 * are shared with ViewState.Show, so later writes to them reach the UI without a new ViewState.
 * The current item list lives only in _itemsState, and every change rebuilds it through
 * updateItems.
 */
package app.plan.addons

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.AnalyticsTracker

import booking2.AddOnUI as AddOnUi
import booking2.BookingData
import booking2.ItemToPurchase
import booking2.filterByItemClass as filterByClass
import booking2.toAddOnUiList

import selector.checks.SelectionErrorChecker

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

import app.tracking.events.AnalyticsEvent

import app.planselector.PlanRepository

import kotlin.reflect.KClass

import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import app.pricing.PriceCalculator

import cart.quantity.QuantityRuleApplier

import rating.Banner

import com.jalverex.webview.utils.Event as Resource

import app.search3.Parameters

import app.selector.DetailedSelectorChecker

import app.support.intOrZero
import app.support.replaceAllFrom

import tracking.PlanSelectorEvent

import app.tracking2.AddOnsLoadedTrackingInfo

class AddOnsViewModel(
    private val plan: Plan,
    private val trackingInfo: Parameters,
    private val checkSelectorError: SelectionErrorChecker = GlobalContext.get().get(),
    private val getItemPrice: PriceCalculator = GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val compatibleWithDetails: DetailedSelectorChecker = GlobalContext.get().get(),
    private val selectorQuantityMatchingRulesFeatureChecker: PlanRepository = GlobalContext.get().get(),
    private val updateTicketProperties: QuantityRuleApplier = GlobalContext.get().get(),
) : ViewModel(), KoinComponent {

    /**
     * Read-only LiveData views of the private holders below; the UI observes these.
     */
    val addOnsState: LiveData<ViewState> get() = _addOnsState
    val bottomSelectorState: LiveData<SelectorState> get() = _bottomSelectorState
    val bookingUpdateState: LiveData<Resource<BookingUpdate>> get() = _bookingUpdateState
    val itemsState: LiveData<ItemsState> get() = _itemsState
    val topSelectorState: LiveData<SelectorState> get() = _topSelectorState
    val containsState: LiveData<ContainsState> get() = _containsState

    /**
     * filterAddOns always includes the add-ons stored under the key "" alongside the requested
     * group.
     */
    private val addOnsByGroup = mutableMapOf<String, List<AddOnUi>>() // selectorGroupHash -> add-ons
    private val _addOnsState = MutableLiveData<ViewState>()
    private val _itemsState = MutableLiveData<ItemsState>()
    private val _topSelectorState = MutableLiveData<SelectorState>()
    private val _bottomSelectorState = MutableLiveData<SelectorState>()
    private val _bookingUpdateState = MutableLiveData<Resource<BookingUpdate>>()
    private val _containsState = MutableLiveData<ContainsState>()

    /**
     * These four maps are the same objects handed to ViewState.Show. showAddOns clears only the
     * ticket and price maps, so rule checker and max entries for add-ons from earlier groups stay
     * here.
     */
    private val ticketNumberMap = mutableMapOf<String, MutableState<Int>>() // addOnId -> ticketNumber
    private val priceMap = mutableMapOf<String, MutableState<Pair<Double, Double>>>() // addOnId -> Pair<BasePrice, TotalPrice>
    private val ruleCheckerMap = mutableMapOf<String, MutableState<RuleChecker>>() // addOnId -> RuleChecker
    private val maxTicketsMap = mutableMapOf<String, MutableState<Int>>() // addOnId -> count

    /**
     * Banner states are published once from the plan and are not recomputed later.
     */
    init {
        updateTopSelector()
        updateBottomSelector()
    }

    /**
     * Add-on items are removed first, which re-runs updateItems, and only then is the view hidden.
     */
    private fun setHidden() {
        removeItemsOfClass(AddOnUi::class)
        _addOnsState.value = ViewState.Hide
    }

    /**
     * Uses the first banner at BOTTOM_SELECTOR. INFO or URGENCY shows its message; any other type,
     * or no such banner, hides it. The later first calls repeat the same search, so they find the
     * banner that firstOrNull found.
     */
    private fun updateBottomSelector() {
        _bottomSelectorState.value =
            when (plan.presentationSettings.banners
                .firstOrNull { it.position == Banner.BannerPosition.BOTTOM_SELECTOR }?.type
            ) {
                Banner.BannerType.INFO ->
                    SelectorState.ShowInformation(
                        plan.presentationSettings.banners
                            .first { it.position == Banner.BannerPosition.BOTTOM_SELECTOR }.message
                    )

                Banner.BannerType.URGENCY ->
                    SelectorState.ShowUrgency(
                        plan.presentationSettings.banners
                            .first { it.position == Banner.BannerPosition.BOTTOM_SELECTOR }.message
                    )

                else -> SelectorState.Hide
            }
    }

    /**
     * Same selection as updateBottomSelector, for the TOP_SELECTOR position.
     */
    private fun updateTopSelector() {
        _topSelectorState.value =
            when (plan.presentationSettings.banners
                .firstOrNull { it.position == Banner.BannerPosition.TOP_SELECTOR }?.type
            ) {
                Banner.BannerType.INFO ->
                    SelectorState.ShowInformation(
                        plan.presentationSettings.banners
                            .first { it.position == Banner.BannerPosition.TOP_SELECTOR }.message
                    )

                Banner.BannerType.URGENCY ->
                    SelectorState.ShowUrgency(
                        plan.presentationSettings.banners
                            .first { it.position == Banner.BannerPosition.TOP_SELECTOR }.message
                    )

                else -> SelectorState.Hide
            }
    }

    /**
     * Worked example: an automatically selected stepper with allowed range min 2 starts at 2, or
     * at 0 if it has no range. An automatically selected toggle starts at 1. Any add-on that is
     * not automatically selected starts at 0.
     */
    private fun getInitialTicketCount(addOn: AddOnUi): Int {
        if (!addOn.isAutomaticallySelected()) {
            return 0
        }
        return when (addOn.viewConfiguration.type) {
            ViewConfiguration.Type.STEPPER -> addOn.viewConfiguration.allowedRange?.min ?: 0
            ViewConfiguration.Type.TOGGLE -> 1
        }
    }

    /**
     * Contains is set only when the detailed selector is available for the plan's selector
     * settings and at least one session has non-null, non-empty details.
     */
    private fun updateContainsState(items: List<ItemToPurchase<Session>>) {
        val hasDetails = items.any { !it.item.details.isNullOrEmpty() }
        _containsState.value =
            if (compatibleWithDetails.isDetailedSelectorAvailable(plan.selectorSettings) && hasDetails) {
                ContainsState.Contains
            } else {
                ContainsState.Empty
            }
    }

    /**
     * Rebuilds the per-add-on states. The initial count goes both into ticketNumberMap and into
     * the ItemToPurchase, so the two agree before merging.
     */
    private fun showAddOns(addOns: List<AddOnUi>) {
        ticketNumberMap.clear()
        priceMap.clear()
        val items = mutableListOf<ItemToPurchase<AddOnUi>>()
        addOns.forEach { addOn ->
            val value = getInitialTicketCount(addOn)
            ticketNumberMap[addOn.itemId] = mutableIntStateOf(value)
            priceMap[addOn.itemId] = mutableStateOf(Pair(addOn.getTotalPrice(), addOn.surchargeRate.toDouble()))
            ruleCheckerMap[addOn.itemId] = mutableStateOf(addOn.ruleChecker)
            maxTicketsMap[addOn.itemId] =
                mutableIntStateOf(addOn.viewConfiguration.allowedRange?.max.intOrZero())
            items.add(ItemToPurchase(addOn, value))
        }
        // mergeItems runs before Show is emitted, so quantities carried over from the previous
        // item list are already in ticketNumberMap when the UI receives the maps.
        mergeItems(items)
        _addOnsState.value =
            ViewState.Show(
                addOns,
                ticketNumberMap,
                priceMap,
                ruleCheckerMap,
                maxTicketsMap,
            )
    }

    /**
     * Collects category and label from every stored group, not only the one shown, into two lists
     * aligned by index. It sends one event per call.
     */
    private fun trackAddOns() {
        val categories = mutableListOf<String>()
        val labels = mutableListOf<String>()
        addOnsByGroup.values.flatten().forEach { addOn ->
            categories.add(addOn.category.value)
            labels.add(addOn.label)
        }
        trackingService.trackAction(
            AnalyticsEvent.AddOnsLoadedEvent(
                plan,
                AddOnsLoadedTrackingInfo(categories, labels, trackingInfo)
            )
        )
    }

    // Public methods

    fun filterAddOns(selectorGroupId: String?) {
        // Takes the "" group first, then the requested group. A null or unknown id adds nothing,
        // and an empty result hides the section.
        val list = mutableListOf<AddOnUi>()
        addOnsByGroup[""]?.let { list.addAll(it) }
        addOnsByGroup[selectorGroupId]?.let { list.addAll(it) }
        if (list.isEmpty()) {
            setHidden()
        } else {
            showAddOns(list)
        }
    }

    /**
     * Writes the price pair into the item. A rule found in errorRuleMap for this id replaces the
     * item's checker; with no entry, the existing checker is marked validated instead. Both paths
     * then push the values into the Compose states.
     */
    fun updatePrice(
        errorRuleMap: Map<String, RuleChecker>,
        itemToPurchase: ItemToPurchase<*>,
        itemToPurchasePrice: Pair<Double, Double>,
    ) {
        val basePrice = itemToPurchasePrice.first
        val totalPrice = itemToPurchasePrice.second
        val itemId = itemToPurchase.item.itemId
        errorRuleMap[itemId]?.let { errorRule ->
            itemToPurchase.item.basePrice = basePrice
            itemToPurchase.item.setTotalPrice(totalPrice)
            itemToPurchase.item.ruleChecker = errorRule
        } ?: run {
            itemToPurchase.item.basePrice = basePrice
            itemToPurchase.item.setTotalPrice(totalPrice)
            itemToPurchase.item.ruleChecker.markValidated()
        }

        priceMap[itemId]?.value = Pair(basePrice, totalPrice)
        // A copy is stored, so the state holds a different object from the checker the item keeps
        // mutating.
        ruleCheckerMap[itemId]?.value = itemToPurchase.item.ruleChecker.copy()
    }

    /**
     * Converts each group, passing in the PlanRepository isEnabled flag. It sets the locale from
     * the plan's first place (or "") and fills an empty currency from the plan's price info. The
     * shown add-ons are not refreshed here; that waits for the next filterAddOns.
     */
    fun updateAddOns(addOnsWithGroupHash: Map<String, List<AddOn>>, replace: Boolean) {
        val addOnsMap =
            addOnsWithGroupHash.mapValues { addOnsList ->
                addOnsList.value.toAddOnUiList(selectorQuantityMatchingRulesFeatureChecker.isEnabled())
                    .onEach { addOnUi ->
                        addOnUi.localeLanguage = plan.firstPlace?.let { it.locale } ?: ""
                        if (addOnUi.currency.isEmpty()) {
                            addOnUi.currency = plan.priceInfo.currency
                        }
                    }
            }

        if (replace) {
            // putAll overwrites groups with matching hashes and keeps every other stored group.
            addOnsByGroup.putAll(addOnsMap)
        } else {
            addOnsByGroup.replaceAllFrom(addOnsMap)
        }
        trackAddOns()
    }

    /**
     * Two passes: session items are removed first, then add-on items through setHidden, and each
     * pass runs updateItems.
     */
    fun resetSessionAddOns() {
        removeItemsOfClass(Session::class)
        setHidden()
    }

    /**
     * The matching item of the same class and id gets the new count. ticketNumberMap is synced,
     * and the whole current list then goes back through updateItems so rules, errors and prices
     * follow the new quantity.
     */
    fun updateItemQuantity(itemToPurchase: ItemToPurchase<*>) {
        val items = _itemsState.value?.items.orEmpty()
        val mutableItems = items.filterByClass(itemToPurchase.item::class)
        mutableItems.firstOrNull { it.item.itemId == itemToPurchase.item.itemId }.let {
            it?.ticketNumber = itemToPurchase.ticketNumber
        }
        ticketNumberMap[itemToPurchase.item.itemId]?.value = itemToPurchase.ticketNumber
        updateItems(items)
    }

    /**
     * Unlike onBookingDataUpdated, session items are dropped before refiltering. The booking event
     * is published before the items change.
     */
    fun onBookingDataReceived(bookingData: BookingData) {
        _bookingUpdateState.value = Resource(BookingUpdate.UpdateBookingData(bookingData))
        removeItemsOfClass(Session::class)
        filterAddOns(bookingData.sessionSelectorGroupHash)
    }

    fun onBookingDataUpdated(bookingData: BookingData) {
        _bookingUpdateState.value = Resource(BookingUpdate.UpdateBookingData(bookingData))
        filterAddOns(bookingData.sessionSelectorGroupHash)
    }

    /**
     * Order matters: quantity rules run first and may change allowed ranges; maxTicketsMap mirrors
     * the new max; then errors are checked and prices and checkers updated; ItemsState is
     * published last. An error event is tracked only when errorType is non-empty.
     */
    fun updateItems(items: List<ItemToPurchase<*>>) {
        updateTicketProperties.apply(items as List<ItemToPurchase<ItemToPurchaseProperties>>)
        items.forEach {
            // Only ids already seeded by showAddOns are updated, so sessions and other items are
            // skipped.
            maxTicketsMap[it.item.itemId]?.let { count ->
                count.value = it.item.viewConfiguration.allowedRange?.max.intOrZero()
            }
        }
        val selectorErrorState = checkSelectorError.checkItems(items)
        updateRuleCheckers(items, selectorErrorState.errorRuleMap)
        _itemsState.value = ItemsState(selectorErrorState.selectorErrorMessage, items)
        if (selectorErrorState.errorType.isNotEmpty()) {
            trackingService.trackAction(
                PlanSelectorEvent.ErrorOccurred(
                    selectorErrorState.errorType,
                    plan
                )
            )
        }
    }

    /**
     * Publishes the booking event only; items and add-ons are left untouched.
     */
    fun setBookingData(bookingData: BookingData) {
        _bookingUpdateState.value = Resource(BookingUpdate.UpdateBookingData(bookingData))
    }

    /**
     * The first item's class decides which current items are replaced. Example: current [S1, A1
     * qty 3] merged with [A1 qty 0, A2 qty 1] gives [S1, A1 qty 3, A2 qty 1]. Every checker is
     * marked validated before updateItems re-checks. For an empty input, updateItems runs on the
     * empty list, so ItemsState is published with no items.
     */
    fun mergeItems(items: List<ItemToPurchase<*>>) {
        if (items.isNotEmpty()) {
            val currentItems = _itemsState.value?.items.orEmpty().toMutableList()
            val itemClass = items.first().item::class
            val mutableItems = currentItems.filterByClass(itemClass)
            updateFilteredQuantities(items, mutableItems)
            // Remove items of the same class
            currentItems.removeAll(mutableItems)
            currentItems.addAll(items)
            currentItems.forEach { item ->
                item.item.ruleChecker.markValidated()
                ruleCheckerMap[item.item.itemId]?.let { errorChecker ->
                    errorChecker.value = item.item.ruleChecker.copy()
                }
            }
            if (itemClass == Session::class) {
                // Contains state is computed from the incoming sessions only.
                updateContainsState(items as List<ItemToPurchase<Session>>)
            }

            updateItems(currentItems)
        } else {
            updateItems(items)
        }
    }

    /**
     * Items are matched by itemId. A match copies the earlier quantity onto the new item and into
     * ticketNumberMap, so a user's choice survives refiltering; unmatched items keep their own
     * quantity.
     */
    fun updateFilteredQuantities(
        items: List<ItemToPurchase<*>>,
        filteredItems: List<ItemToPurchase<*>>,
    ) {
        items.forEach { newItem ->
            filteredItems.firstOrNull { it.item.itemId == newItem.item.itemId }?.let { item ->
                newItem.ticketNumber = item.ticketNumber
                ticketNumberMap[newItem.item.itemId]?.let { quantity ->
                    quantity.value = newItem.ticketNumber
                }
            }
        }
    }

    /**
     * Matches the exact runtime class, so subclasses are kept. updateItems runs even when nothing
     * was removed.
     */
    fun removeItemsOfClass(itemClass: KClass<*>) {
        val items = _itemsState.value?.items.orEmpty().toMutableList()
        val mutableItems = items.filter { it.item::class == itemClass }
        items.removeAll(mutableItems)
        updateItems(items)
    }

    /**
     * Each item is priced with the full list as context, then stored through updatePrice together
     * with its error rule, if any.
     */
    fun updateRuleCheckers(
        items: List<ItemToPurchase<*>>,
        errorRuleMap: Map<String, RuleChecker>,
    ) {
        items.forEach { itemToPurchase ->
            updatePrice(errorRuleMap, itemToPurchase, getItemPrice.calculatePrice(itemToPurchase, items))
        }
    }

    sealed class ViewState {
        data object Hide : ViewState()
        /**
         * The maps are exposed as read-only State, but they are the view model's live maps.
         */
        data class Show(
            val addOnList: List<AddOnUi>,
            val ticketNumberMap: Map<String, State<Int>>,
            val priceMap: Map<String, State<Pair<Double, Double>>>,
            val ruleCheckerMap: Map<String, State<RuleChecker>>,
            val maxTicketsMap: Map<String, State<Int>>,
        ) : ViewState()
    }

    sealed interface SelectorState {
        data object Hide : SelectorState
        data class ShowInformation(val message: String) : SelectorState
        data class ShowUrgency(val message: String) : SelectorState
    }

    sealed interface BookingUpdate {
        data class UpdateBookingData(val bookingData: BookingData) : BookingUpdate
    }

    sealed interface ContainsState {
        data object Contains : ContainsState
        data object Empty : ContainsState
    }

    /**
     * genericErrorMessage carries the checker's selectorErrorMessage for the whole list.
     */
    data class ItemsState(
        val genericErrorMessage: String,
        val items: List<ItemToPurchase<*>>,
    )
}
