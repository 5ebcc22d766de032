package com.jalverex.fever.bridarex

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import app.planselector.SelectorType
import androidx.lifecycle.ViewModelProvider
import bridarex.ui.SeatingWebViewViewModel
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.bridarex.ui.activity.SeatingPlanActivity
import com.jalverex.fever.bridarex.ui.fragment.SeatingCommonHolderFragment
import com.jalverex.fever.bridarex.ui.fragment.SeatingWebViewFragment
import com.jalverex.fever.events.plan.buyADrinkInTheShop
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.onlyFlagOn
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A cart of a plan sold by assigned seat opens its seat map from the plan page; the seats picked there go on to the payment summary. */
@RunWith(RobolectricTestRunner::class)
class SeatMapFromShopTest {
    @After
    fun stop() {
        stopKoin()
    }

    // Plan 101 sold by assigned seat: the drink bought in its shop makes a cart whose seat map opens at the cart's
    // seating url under its session's day and hour, as the cart's labels give them; the seat the page reports picked,
    // continued, is the booking the plan page opens the summary for.
    @Test
    fun theSeatPickedOnTheSeatMapGoesOnToThePaymentSummary() {
        onlyFlagOn(SelectorType.SessionLabelInfo)
        val server = TestFeverApplication.server!!
        server.find("plans", 101)!!["assigned_seating"] = true
        val holder = buyADrinkInTheShop()
        val plan = shadowOf(holder.requireActivity())
        var opened: Intent? = null
        idleUntil { (opened ?: plan.nextStartedActivity.also { opened = it }) != null }
        assertEquals(SeatingPlanActivity::class.java.name, opened?.component?.className)

        val seatMap = Robolectric.buildActivity(SeatingPlanActivity::class.java, opened).setup().get()
        val seating = seatMap.supportFragmentManager.findFragmentByTag("seating_common_holder_fragment") as SeatingCommonHolderFragment
        val map = seating.childFragmentManager.findFragmentByTag("SelectedSeatingFragment")!!
            .childFragmentManager.findFragmentByTag("SeatingWebViewFragment") as SeatingWebViewFragment
        val cart = server.list("carts").last()
        assertEquals("${server.baseUrl()}seating/${cart["session_id"]}/", shadowOf(map.requireView() as WebView).lastLoadedUrl)
        assertEquals("Monday, March 1 20:00", seatMap.findViewById<TextView>(R.id.date).text.toString())

        ViewModelProvider(map)[SeatingWebViewViewModel::class.java]
            .handleMessage("""{"type":"seats-selected","payload":{"feverSeatingData":{"seats":["A-7"],"hold_token":"h1"},"seats":["A-7"]}}""")
        shadowOf(Looper.getMainLooper()).idle()
        seatMap.findViewById<Button>(R.id.b_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(seatMap.isFinishing)

        plan.receiveResult(opened, shadowOf(seatMap).resultCode, shadowOf(seatMap).resultIntent)
        var summary: Intent? = null
        idleUntil { (summary ?: plan.nextStartedActivity.also { summary = it }) != null }
        assertEquals(SummaryActivity::class.java.name, summary?.component?.className)
        val booking = holder.purchaseFlowViewModel.paymentSummaryEventState.value!!.peekContent().bookingInfo
        assertEquals(cart["id"], booking.shoppingCart.cartId)
        assertEquals(listOf("A-7"), booking.seatingPlanData.payload!!.seats)
    }
}
