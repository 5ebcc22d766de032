package com.jalverex.fever.payment.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.drawnInWindow
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.login.model.User
import com.jalverex.fever.plans.ui.activity.AddPaymentMethodActivity
import com.jalverex.fever.tapOnScreen
import com.jalverex.fever.text
import com.stripe.android.Stripe
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The payment summary the plan page's purchase flow opens. */
@RunWith(RobolectricTestRunner::class)
class PaymentSummaryTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The cart made in the plan's shop opens its summary, with the cart's price on the purchase button and the
    // card the user saved last as its payment method; buying pays with that card.
    @Test
    fun theShopsCartOpensItsSummaryAtItsPriceWithTheSavedCard() {
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        assertEquals("Buy for €6.50", purchase.text.toString())
        assertEquals("**** 4242", summary.findViewById<TextView>(R.id.tvPaymentMethodTitle).text.toString())

        // Buying with the saved card pays a Stripe payment intent for the cart, which the provider accepts, and books
        // the cart. Booking needs the signed-in user's email, which signing in stores.
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        val server = TestFeverApplication.server!!
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId
        server.payNext()
        Stripe.acceptNextPaymentIntent()
        purchase.performClick()
        idleUntil { server.find("carts", cartId)!!["booked"] != null }
        val intent = server.list("transactions").single { it["cart_id"] == cartId }
        assertEquals("card", intent["payment_method_type"])
        // The summary shows its success message, then closes with the booking as its result.
        var success: DialogFragment? = null
        idleUntil { summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG").also { success = it as DialogFragment? } != null }
        assertEquals(summary.getString(R.string.screen__purchase_success__message), success!!.requireView().findViewById<TextView>(R.id.tvInfoMessage).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(summary.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)
    }

    // With no method saved the user has no last method, and a cart whose only method is no card (Klarna) opens its
    // summary with that method chosen, ready to buy.
    @Test
    fun withNoLastMethodACartWithNoCardHasItsFirstMethodChosen() {
        val server = TestFeverApplication.server!!
        server.find("users", 1)!!.remove("payment_methods")
        server.list("payment_method_types") += mutableMapOf("type" to "klarna", "gateways" to listOf("stripe"), "currencies" to listOf("EUR"))
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }

        assertEquals("Klarna", summary.findViewById<TextView>(R.id.tvPaymentMethodTitle).text.toString())
    }

    // "Change" lists the cart's methods to pick from when every method is a card (the card saved at ProcessOut, or the
    // one saved at Stripe), over the summary, where a tap at "New credit card" opens the screen that adds one; it opens
    // that screen at once when a method is not a card (Klarna beside the card).
    @Test
    fun changeListsTheMethodsWhenEveryMethodIsACardAndAddsOneOtherwise() {
        val server = TestFeverApplication.server!!
        server.list("payment_gateways") += mutableMapOf<String, Any?>("id" to "processout")
        server.list("payment_method_types").first { it["type"] == "card" }["gateways"] = listOf("processout")
        fun tapChange() = openTheSummary().also { summary ->
            idleUntil { summary.findViewById<View>(R.id.btPurchaseSummaryButton).isEnabled }
            // The plan page started this summary for a result; the screens started after it come next.
            while (shadowOf(summary).nextStartedActivityForResult != null) continue
            summary.findViewById<View>(R.id.tvChangePaymentMethod).performClick()
        }

        val cards = tapChange()
        idleUntil { cards.composedNodes().any { "4444" in it.text } }
        assertTrue(cards.composedNodes().any { "4444" in it.text })
        assertNull(shadowOf(cards).nextStartedActivityForResult)
        cards.tapOnScreen(cards.composedNodes().first { it.text == "New credit card" })
        idleUntil { shadowOf(cards).peekNextStartedActivity() != null }
        assertEquals(AddPaymentMethodActivity::class.java.name, shadowOf(cards).nextStartedActivity?.component?.className)

        server.list("payment_method_types").first { it["type"] == "card" }["gateways"] = listOf("stripe")
        val stripeCards = tapChange()
        idleUntil { stripeCards.composedNodes().any { "**** 4242" in it.text } }
        assertTrue(stripeCards.composedNodes().any { "**** 4242" in it.text })

        server.list("payment_method_types") += mutableMapOf("type" to "klarna", "gateways" to listOf("stripe"), "currencies" to listOf("EUR"))
        val mixed = tapChange()
        idleUntil { shadowOf(mixed).peekNextStartedActivityForResult() != null }
        assertEquals(AddPaymentMethodActivity::class.java.name, shadowOf(mixed).nextStartedActivityForResult?.intent?.component?.className)
    }

    // The summary's buy button is drawn whole inside the window, below the toolbar, not over it.
    @Test
    fun theBuyButtonIsDrawnBelowTheToolbar() {
        val summary = openTheSummary()
        val purchase = summary.findViewById<View>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }

        assertTrue(drawnInWindow(purchase))
    }
}
