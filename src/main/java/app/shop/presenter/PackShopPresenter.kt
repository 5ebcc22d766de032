/*
 * Runs a pack-shop screen. When the view is created it fetches a shop by id and turns each catalog
 * category into a header plus one empty PackSelection per pack, then hands that list to the view.
 * Add, remove and option choices change those shared selections, and updateTotal sums their prices
 * again after each change. Submitting posts the selections as a cart, fetches a plan for the
 * session in the response and passes BookingData built from that plan to the view. The lateinit
 * shop must be loaded before addPack, showSelectionGroup, buildItems or PlanCallback runs.
 */
package app.shop.presenter

import android.os.Bundle
import app.network.result.Result
import app.network.result.handle
import app.network.result.handleSuspend
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import com.jalverex.fever.data.plan.domain.model.shop.Shop
import com.jalverex.network.exceptions.RestException
import app.remote.api.PlanApi2
import app.remote.api.ShopApi2
import booking2.BookingData
import booking2.ItemToPurchase
import booking2.SessionSelectorLevelProperties
import booking2.SessionSelectorLevelType
import app.update.BasePresenter
import app.plan.mapping.toDomain as toSession
import app.tracking.events.AnalyticsEvent
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.shop.purchase.PurchaseItem as PackListItem
import shop.packs.view.PackSelectionView
import analytics.AnalyticsTracker
import app.ticket.mapper.ServiceLocator
import component.AppComponent

open class PackShopPresenter(
    private val shopId: String,
    private val trackingService: AnalyticsTracker = ServiceLocator.get().scopeRegistry().rootScope()
        .get(AnalyticsTracker::class, null, null),
    private val scope: CoroutineLauncher = ContextCoroutineScope(),
    private val shopRepository: ShopApi2 = AppComponent.get().provideShopRepository(),
    private val planRepository: PlanApi2 = AppComponent.get().providePlanRepository(),
    private val params: Map<String, String> = emptyMap()
) : BasePresenter<PackSelectionView>() {

    /**
     * Assigned only when loadShop gets a Success result, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shop: Shop
    private var pendingPlan: BookingData? = null
    /**
     * getCurrentSelections returns this same list. buildItems only appends to it, so a second load
     * without reset would hold every pack twice.
     */
    private val selections = mutableListOf<PackSelection>()

    override fun onViewCreated(
        view: PackSelectionView,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    /**
     * Adding only opens the creation screen. The group is attached later by selectGroup, which
     * also updates the total.
     */
    open fun addPack(forPackSelection: PackSelection, forPosition: Int) {
        view?.showItemCreationScreen(forPackSelection, forPosition, shop.catalog)
        trackingService.trackAction(
            AnalyticsEvent.UpdatePackSelectionAmount(
                forPackSelection.pack.sku,
                AnalyticsEvent.UpdatePackSelectionAmount.Action.ADD,
                1
            )
        )
    }

    open fun removePack(forPackSelection: PackSelection, forPosition: Int) {
        // Removal takes effect at once, unlike adding, so the total is updated at the end of this
        // method.
        forPackSelection.removeLastGroup()
        view?.showPackSelectionDialog(forPackSelection, forPosition)
        trackingService.trackAction(
            AnalyticsEvent.UpdatePackSelectionAmount(
                forPackSelection.pack.sku,
                AnalyticsEvent.UpdatePackSelectionAmount.Action.REMOVE,
                1
            )
        )
        updateTotal()
    }

    open fun showSelectionGroup(
        selectionGroup: Pair<SelectionGroup, Int>,
        forPackSelection: PackSelection,
        forPosition: Int
    ) {
        view?.showItemCreationScreen(forPackSelection, forPosition, shop.catalog, selectionGroup)
    }

    open fun selectGroup(
        packSelection: PackSelection,
        selectionGroup: SelectionGroup,
        forPosition: Int
    ) {
        packSelection.addGroup(selectionGroup)
        view?.showPackSelectionDialog(packSelection, forPosition)
        updateTotal()
    }

    open fun selectGroupOption(
        packSelection: PackSelection,
        selectionGroup: Pair<SelectionGroup, Int>,
        forPosition: Int
    ) {
        packSelection.setGroup(selectionGroup.first, selectionGroup.second)
        view?.showPackSelectionDialog(packSelection, forPosition)
        updateTotal()
    }

    fun updateTotal() {
        if (selections.isNotEmpty()) {
            // reduce throws on an empty list, which the isNotEmpty check rules out. For example,
            // pack totals of 10 and 5 give 15.
            val price = selections.map { it.getTotalPrice() }
                .reduce { acc, d -> acc + d }
            view?.showPrice(price)

            // A positive sum navigates back, while a sum of zero or less shows the empty view.
            if (price > 0) view?.navigateBack() else view?.showEmptyView()
        } else {
            view?.showEmptyView()
            view?.showPrice(null)
        }
    }

    fun reset() {
        // Cleared before the reload, so buildItems does not add a second copy of each pack.
        selections.clear()
        pendingPlan = null

        loadShop()

        updateTotal()
    }

    fun buildItems() {
        val list = mutableListOf<PackListItem>()
        shop.catalog.categories.forEach { category ->
            list.add(PackListItem.CategoryHeader(category.name))
            // Each pack gets a fresh selection with no groups. That selection is registered in
            // selections and wrapped as a list item.
            list.addAll(category.packs.map { pack ->
                PackSelection(pack, mutableListOf()).run {
                    selections.add(this)
                    PackListItem.PackItem(this)
                }
            })
        }
        shop.bannerUrl?.let {
            // Inserted at index 0 after the loop, so the banner comes before the first category
            // header.
            list.add(0, PackListItem.Banner(it))
        }
        view?.showItems(list, shop.catalog)
    }

    open fun load() {
        loadShop()
    }

    fun getCurrentSelections(): List<PackSelection> = selections

    private fun loadShop() {
        scope.launchBlock {
            view?.showLoading()
            val result = shopRepository.getShop(shopId)

            // On Success the shop is stored and the list is built. Any other result closes the
            // screen.
            when (result) {
                is Result.Success -> {
                    view?.dismiss()
                    shop = result.data
                    view?.showMessage(shop.name)
                    buildItems()
                }
                else -> {
                    view?.closeScreen()
                }
            }
            // Runs after either branch, so dismiss is called twice on success.
            view?.dismiss()
        }
    }

    private suspend fun createPlanForSession(session: Session) {
        // The session id is sent as a string, together with the params given to the constructor.
        val result = planRepository.fetchPlanBySessionId(session.id.toString(), params = params)
        // ErrorCallback receives a failure, and PlanCallback turns a fetched plan into
        // BookingData.
        result.handle(
            ErrorCallback(),
            PlanCallback(session)
        )
    }

    open fun submitSelections() {
        scope.launchBlock {
            view?.hideLoading()
            trackingService.trackAction(AnalyticsEvent.ItemsPrePurchase(shopId))
            // The first lambda handles a failed post. The second maps the response session to the
            // domain Session and fetches a plan for it.
            shopRepository.postUserCart(selections).handleSuspend(
                { e -> view?.showTitle(e?.getUserError()) },
                { response -> createPlanForSession(response.session.toSession()) }
            )
            // Runs once handleSuspend returns, whether the cart post succeeded or failed.
            view?.clearSelection()
        }
    }

    private inner class ErrorCallback : (RestException?) -> Unit {
        override fun invoke(e: RestException?) {
            view?.showTitle(e?.getUserError())
        }
    }

    private inner class PlanCallback(
        private val session: Session
    ) : (Plan) -> Unit {
        override fun invoke(plan: Plan) {
            val place = shop.place
            // Holds a single PLACE level under key 103, carrying the loaded shop's place.
            val properties = mutableMapOf<Int, SessionSelectorLevelProperties>(
                103 to SessionSelectorLevelProperties(
                    SessionSelectorLevelType.PLACE,
                    place
                )
            )
            // Books exactly one unit of the session, using the plan, the level properties and the
            // shop.
            val bookingData = BookingData(
                plan,
                mutableListOf(ItemToPurchase(session, 1)),
                properties,
                shop
            )
            view?.showError(bookingData)
        }
    }
}
