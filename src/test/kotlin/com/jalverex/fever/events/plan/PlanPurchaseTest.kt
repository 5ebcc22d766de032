package com.jalverex.fever.events.plan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.login.model.User
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import com.jalverex.fever.signInByEmailCode
import com.jalverex.fever.text
import com.stripe.android.Stripe
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Buying a plan's tickets from its page: the sessions and tickets picked on it, bought with its buy button. */
@RunWith(RobolectricTestRunner::class)
class PlanPurchaseTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    private fun PlanDetailActivity.buyButton() = findViewById<Button>(R.id.btPlanDetailBuy)

    /** The screen the page's buy button started, once it has. */
    private fun PlanDetailActivity.startedScreen(): Intent? {
        var started: Intent? = null
        awaitMain { (started ?: shadowOf(this).nextStartedActivity.also { started = it }) != null }
        return started
    }

    /** Picks two tickets of plan 101's second session on [page] and buys them with its buy button: the summary it opens. */
    private fun buyTwoTicketsOfTheSecondSession(page: PlanDetailActivity): Intent {
        pickTickets(page, session = 1, tickets = 2)
        awaitMain { page.buyButton().text.toString() == "Buy tickets · €50.00" }
        assertEquals("Buy tickets · €50.00", page.buyButton().text.toString())
        assertTrue(page.buyButton().isEnabled)
        page.buyButton().performClick()
        return page.startedScreen()!!
    }

    // Plan 101's second session and two of its tickets, picked on the page, show on its buy button at their price;
    // pressed, it makes their cart on the server and opens the payment summary for that session's day and count.
    @Test
    fun aSessionAndTwoTicketsPickedOnThePageAreMadeACartAndOpenTheSummary() {
        val page = openPlanPageWithFlag(null)
        val started = buyTwoTicketsOfTheSecondSession(page)
        assertEquals(SummaryActivity::class.java.name, started.component?.className)
        val cartId = (started.getSerializableExtra("extra_booking_info") as BookingInfo).shoppingCart.cartId
        val cart = TestFeverApplication.server!!.find("carts", cartId)!!
        assertEquals(1002L, cart["session_id"])
        assertEquals(2L, cart["quantity"])
        val summary = Robolectric.buildActivity(SummaryActivity::class.java, started).setup().get()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        assertEquals("Buy for €50.00", purchase.text.toString())
        assertTrue(summary.composedNodes().any { it.text == "March 2, 2027" })
    }

    // Paid with the saved card, the summary closes with its booking, and the page shows the preview of the tickets
    // just bought: the plan, the session's day, the price paid and the way to the two tickets.
    @Test
    fun afterAPaidPurchaseThePageShowsTheTicketPreview() {
        val page = openPlanPageWithFlag(null)
        val started = buyTwoTicketsOfTheSecondSession(page)
        val summary = Robolectric.buildActivity(SummaryActivity::class.java, started).setup().get()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        TestFeverApplication.server!!.payNext()
        Stripe.acceptNextPaymentIntent()
        purchase.performClick()
        awaitMain { summary.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)

        shadowOf(page).receiveResult(started, Activity.RESULT_OK, shadowOf(summary).resultIntent)
        val preview = page.ticketPreview()
        assertEquals("Candlelight: Vivaldi", preview.findViewById<TextView>(R.id.tvTitleTicket).text.toString())
        assertEquals("Tuesday, March 2", preview.findViewById<TextView>(R.id.tvDateTitle).text.toString())
        assertEquals("€50.00", preview.findViewById<TextView>(R.id.tvTotalPrice).text.toString())
        assertEquals("See my tickets", preview.findViewById<TextView>(R.id.btSeeTickets).text.toString())
    }

    // Plan 103 is free: its session and two tickets, joined with the page's "Join in", are booked on the server with no
    // payment, two tickets of the user for that session, and the page shows the preview of the plan's tickets.
    @Test
    fun aFreePlansJoinInBooksItsTicketsAndShowsThem() {
        signInByEmailCode()
        val page = openPlanPageWithFlag(null, planId = "103")
        pickTickets(page, session = 0, tickets = 2)
        awaitMain { page.buyButton().text.toString() == "Join in" }
        page.buyButton().performClick()
        val preview = page.ticketPreview()

        val server = TestFeverApplication.server!!
        val booked = server.list("tickets").single { it["session_id"] == 1004L }
        assertEquals(listOf(1L, 2L), listOf(booked["user_id"], booked["num_tickets"]))
        assertTrue(server.list("transactions").isEmpty())
        assertEquals("Prado after hours", preview.findViewById<TextView>(R.id.tvTitleTicket).text.toString())
        assertEquals("See my tickets", preview.findViewById<TextView>(R.id.btSeeTickets).text.toString())
    }

    /** The ticket preview the page shows over itself, once it shows its way to the tickets. */
    private fun PlanDetailActivity.ticketPreview(): View {
        val holder = supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment")!!
        val preview = { holder.childFragmentManager.findFragmentByTag("TicketPreviewFragment")?.view }
        awaitMain { preview()?.findViewById<TextView>(R.id.btSeeTickets)?.text?.toString() == "See my tickets" }
        return preview()!!
    }

    // The page offers no more tickets than a session has left (its counter stops at the second session's three), and
    // when others have bought some meanwhile, the server refuses the cart and the page shows why, opening nothing.
    @Test
    fun moreTicketsThanTheSessionHasAreRefused() {
        val page = openPlanPageWithFlag(null)
        pickTickets(page, session = 1, tickets = 4)
        awaitMain { page.buyButton().text.toString() == "Buy tickets · €75.00" }
        assertTrue(page.composedNodes().any { it.text == "3 tickets" })

        @Suppress("UNCHECKED_CAST")
        (TestFeverApplication.server!!.find("plans", 101)!!["sessions"] as List<MutableMap<String, Any?>>)[1]["sold"] = 2L
        page.buyButton().performClick()
        val shown = { page.composedNodes().any { it.text.contains("There are not enough tickets left") } }
        awaitMain(shown)
        assertTrue(shown())
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }
}
