/*
 * Covers seat picking on a prepared cart's seat map and the booked-ticket preview. preparedCart
 * signs in, starts a booking through PurchaseFlowViewModel against the test server, and polls
 * until the payment summary event carries a BookingInfo. show hosts a fragment in a bare
 * FragmentActivity and returns its view. The seat test sends page messages into the map fragment's
 * view model. It then reads the result from the same BookingInfo the fragment was created with.
 */
package bridarex.ui

import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.booking.model.BookingInfo
import app.booking.model.SeatingPlanData
import app.order.ui.OrderTicketUI
import app.plan.booking.PurchaseFlowViewModel
import app.search3.Parameters
import app.tags.NamedTagL
import app.tracking.events.ShareSource
import booking2.BookingData
import booking2.ItemToPurchase
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.bridarex.ui.fragment.SeatingWebViewFragment
import com.jalverex.fever.bridarex.ui.fragment.SelectedSeatingFragment
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.plans.ui.fragment.OrderTicketPreviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import ui.price.BasePriceUI

/** A prepared cart's seats are picked on its seat map, and a booked ticket's preview shows its count and session. */
@RunWith(RobolectricTestRunner::class)
class SelectedSeatingTest {
    @After
    fun stop() {
        // Stops the global Koin context so the next test's sign-in and flow get new instances.
        stopKoin()
    }

    // The map opens at the cart's seating url under its tickets; seats picked on the page go into the booking and enable
    // continue, and unpicking them takes them out again.
    @Test
    fun seatsPickedOnTheMapGoIntoTheBooking() {
        val prepared = preparedCart()
        val url = TestFeverApplication.server!!.baseUrl() + "seating/1001/"
        // Copies every field of the prepared cart but swaps in seating data. That data points at
        // the test server's seating page, with an empty seats state and no chosen seats.
        val info = with(prepared) {
            BookingInfo(shoppingCart, SeatingPlanData(url, mapOf("seats" to emptyList<String>()), null), purchaseProcessData, trackingInfo,
                loyaltyData, taxDetail, banners, cityCode, country, shopId, termsAndConditions, partnerId, requiresVoucherToPurchase)
        }
        val seating = SelectedSeatingFragment.newInstance(info)
        val view = show(seating)
        val item = info.shoppingCart.firstSessionItem
        // The header reads "x", the first session item's ticket count, a space, then its label.
        assertEquals("x${item.ticketNumber} ${item.label}", view.findViewById<TextView>(R.id.tvNumTicketsPlusLabel).text.toString())
        val map = seating.childFragmentManager.findFragmentByTag("SeatingWebViewFragment") as SeatingWebViewFragment
        // The map loads the cart's URL exactly as given, with no channel query added.
        assertEquals(url, shadowOf(map.requireView() as WebView).lastLoadedUrl)

        val page = ViewModelProvider(map)[SeatingWebViewViewModel::class.java]
        // seats-selected carries the seating data and the chosen references. The fragment writes
        // them into info's payload, which is why info itself is checked next.
        page.handleMessage("""{"type":"seats-selected","payload":{"feverSeatingData":{"seats":["A-7"],"hold_token":"h1"},"seats":["A-7"]}}""")
        idle()
        assertEquals(listOf("A-7"), info.seatingPlanData.payload!!.seats)
        assertTrue(view.findViewById<Button>(R.id.b_continue).isEnabled)
        // seats-unselected sets the payload back to null and disables continue again.
        page.handleMessage("""{"type":"seats-unselected"}""")
        idle()
        assertNull(info.seatingPlanData.payload)
        assertFalse(view.findViewById<Button>(R.id.b_continue).isEnabled)
    }

    // A booked ticket's preview names how many tickets it holds and for which session.
    @Test
    fun aTicketsPreviewShowsItsCountAndSession() {
        // Ticket 7 holds 3 tickets for the session labelled "Evening".
        val ticket = OrderTicketUI(7, emptyList(), "", false, emptyList(), 1001, "Evening", 3, BasePriceUI(75.0, "EUR"))
        val view = show(OrderTicketPreviewFragment.newInstance(preparedCart(), ticket, ShareSource.SOURCE_PREVIEW))
        // The label is the ticket count, "x - ", then the session label: 3 and "Evening" give "3x
        // - Evening".
        assertEquals("3x - Evening", view.findViewById<TextView>(R.id.tvLabelInformation).text.toString())
    }

    private fun show(fragment: Fragment): android.view.View {
        // A fully set-up FragmentActivity with no layout of its own hosts the fragment in
        // android.R.id.content.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow, followed by an idle for posted work, means the view exists when it is
        // returned.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment.requireView()
    }

    private fun preparedCart(): BookingInfo {
        // Signs in first, since the purchase flow builds the cart through the test server.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        // The flow gets the "plan" argument and a Parameters object with an empty params map.
        val flow = PurchaseFlowViewModel("plan", object : Parameters { override val params = emptyMap<String, Any?>() })
        // Asks for 2 tickets of session 1001 on plan 101.
        flow.startBooking(BookingData(plan = Plan(id = 101), itemsToPurchase = mutableListOf(ItemToPurchase(Session(id = 1001, hasAvailableTickets = true), 2))), null)
        // Polls for up to about five seconds and returns the BookingInfo of the first payment
        // summary event seen.
        repeat(500) {
            idle()
            flow.paymentSummaryEventState.value?.let { return it.peekContent().bookingInfo }
            Thread.sleep(10)
        }
        throw AssertionError("The cart was not prepared")
    }

    /**
     * Runs the main looper's due tasks so LiveData updates and fragment work are applied.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
