/*
 * Buys packs from shop-101's catalog through `PackShopPresenter` against the app's test server. A
 * stub `PackSelectionView` stores what three of its callbacks receive in nullable fields, and the
 * tests poll those fields with `idleUntil`. `pick` builds a `SelectionGroup` from option ids in
 * the pack's variant order. One test submits picks until a sold-out option is refused; the other
 * drives the real shop screen's counter at zero. A token is stored before each test and Koin is
 * stopped after it.
 */
package app.shop

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.presenter.PackShopPresenter
import app.tags.NamedTagL
import booking2.BookingData
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.SelectedOption
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailCommonHolderFragment
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.fever.events.shop.ui.fragment.ShopFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import shop.packs.view.PackSelectionView
import app.shop.purchase.PurchaseItem

/** Buying packs of a plan's shop, through the shop's presenter as its screen builds it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PackShopJobTest {
    /**
     * The three fields stay null until the view's matching callback runs; null means "not yet".
     */
    private var items: List<PurchaseItem>? = null
    private var booking: BookingData? = null
    private var title: String? = null

    /**
     * Only `showItems`, `showError` and `showTitle` record anything; every other callback is a
     * no-op.
     */
    private val view = object : PackSelectionView {
        override fun showItems(packItems: List<PurchaseItem>, selectableCatalog: Catalog) { items = packItems }
        // The booking data passed here is what the first test waits on after submitting.
        override fun showError(bookingData: BookingData) { booking = bookingData }
        // The qualifier is needed because the parameter `title` shadows the field.
        override fun showTitle(title: String?) { this@PackShopJobTest.title = title }
        override fun showPrice(price: Double?) = Unit
        override fun showItemCreationScreen(packSelection: PackSelection, packDetailsSelectableDelegatePosition: Int, selectableCatalog: Catalog, selectedItemForEdition: Pair<SelectionGroup, Int>?) = Unit
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showMessage(message: String) = Unit
        override fun showPackSelectionDialog(packSelection: PackSelection, packDetailsSelectableDelegatePosition: Int) = Unit
        override fun dismiss() = Unit
        override fun closeScreen() = Unit
        override fun navigateBack() = Unit
        override fun clearSelection() = Unit
        override fun showEmptyView() = Unit
        override fun showUpdateDialog(message: String?) = Unit
    }

    /**
     * The presenter's and screen's requests run after this token is stored for user 1.
     */
    @Before
    fun signIn() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Waits up to 200 rounds of idling the main looper plus 25 ms, about 5 s. It returns quietly
     * on timeout, so the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    /** Picks the options [ids] for the pack's variants, one a repetition, in the pack's order. */
    private fun PackShopPresenter.pick(sku: String, vararg ids: Int) {
        val selection = getCurrentSelections().first { it.pack.sku == sku }
        val variants = selection.pack.variants.flatMap { v -> List(v.repetition) { shop.catalog.findVariantById(v.variantId)!! } }
        selectGroup(selection, SelectionGroup(variants.zip(ids.toList()) { v, id -> SelectedOption(v, shop.catalog.findOptionById(id)) }), 0)
    }

    // The shop lists its packs; the packs picked are posted as a cart, which comes back as a session
    // of the shop's plan priced at the packs' total, and the plan of that session is booked.
    @Test
    fun pickedPacksAreBookedAsOneSessionOfThePlanAtTheirTotal() {
        // `onViewCreated` starts loading the shop; `items` is set once `showItems` is called.
        val presenter = PackShopPresenter("shop-101").apply { onViewCreated(view, null) }
        idleUntil { items != null }

        presenter.pick("DRINK-1", RED_WINE)
        // Three ids fill DRINKS-2's variants, with CAVA given twice.
        presenter.pick("DRINKS-2", CAVA, CAVA, OLIVES)
        presenter.submitSelections()
        idleUntil { booking != null }

        assertEquals("Candlelight: Vivaldi", booking!!.plan.title)
        val item = booking!!.itemsToPurchase.single()
        // The booked session's price is the packs' total, 20.5.
        assertEquals(20.5, (item.item as Session).price, 0.001)
        @Suppress("UNCHECKED_CAST")
        val options = ((TestFeverApplication.server!!.find("shops", "shop-101")!!["catalog"] as Map<*, *>)["options"] as List<Map<String, Any?>>)
        // The server's catalog is read directly: both cava options taken leave availability at 0.
        assertEquals(0L, options.first { it["name"] == "Cava" }["availability"])

        // The two glasses of cava were the last: the same pick again is refused and books nothing.
        booking = null
        // `reset` reloads the selections, so the test waits for them to be non-empty before
        // picking again.
        presenter.reset()
        idleUntil { presenter.getCurrentSelections().isNotEmpty() }
        presenter.pick("DRINK-1", CAVA)
        presenter.submitSelections()
        // The refusal arrives through `showTitle`, not `showError`.
        idleUntil { title != null }
        assertEquals("Cava is sold out", title)
        assertEquals(null, booking)
    }

    // On the shop's screen, "−" on a pack row whose count is 0 changes nothing: the row still shows 0 and no pack is
    // taken out of the (empty) selection.
    @Test
    fun decreasingAPackRowAtZeroLeavesTheSelectionEmpty() {
        // The intent opens `PlanDetailActivity` on the shop screen. The holder and shop fragments
        // are found by their tags after setup.
        val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), shopId = "shop-101", planType = PlanDetailNavigation.FragmentType.SHOP)
        val activity = Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
        val holder = activity.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment") as PlanDetailCommonHolderFragment
        val shop = holder.childFragmentManager.findFragmentByTag("ShopTag") as ShopFragment
        val rows = activity.findViewById<RecyclerView>(R.id.rvInventoryItems)
        // Scans only the recycler's attached children, so it returns null until the "One drink"
        // row is laid out.
        val row = { (0 until rows.childCount).map(rows::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.tvInventoryItemTitle)?.text?.toString() == "One drink" } }
        idleUntil { row() != null }
        val counter = row()!!.findViewById<View>(R.id.tcvTicketCount)
        val shown = { counter.findViewById<TextView>(R.id.tvCount).text.toString() }
        assertEquals("0 tickets", shown())

        counter.findViewById<View>(R.id.tvDecreaseTickets).performClick()
        // Idling lets any work posted by the click run before the count is read again.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("0 tickets", shown())
        // The presenter's DRINK-1 selection still holds no groups.
        assertEquals(0, shop.presenter.getCurrentSelections().first { it.pack.sku == "DRINK-1" }.getGroupCount())
    }

    /**
     * The option ids that `pick` passes to `findOptionById`.
     */
    private companion object {
        // The option ids of the seed's shop.
        const val RED_WINE = 1
        const val CAVA = 2
        const val OLIVES = 3
    }
}
