package com.jalverex.fever.payment.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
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

    // The summary's buy button is drawn whole inside the window, below the toolbar, not over it.
    @Test
    fun theBuyButtonIsDrawnBelowTheToolbar() {
        val summary = openTheSummary()
        val purchase = summary.findViewById<View>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }

        assertTrue(drawnInWindow(purchase))
    }

    // Change opens the payment method selector over the summary; "New credit card", tapped where it shows, opens the
    // screen that adds a card.
    @Test
    fun changeOpensTheMethodSelectorWhereNewCreditCardIsTapped() {
        val summary = openTheSummary()
        idleUntil { summary.findViewById<View>(R.id.btPurchaseSummaryButton).isEnabled }
        summary.findViewById<View>(R.id.tvChangePaymentMethod).performClick()
        val newCard = { summary.composedNodes().firstOrNull { it.text == "New credit card" } }
        awaitMain { newCard() != null }

        summary.tapOnScreen(newCard()!!)
        var started: android.content.Intent? = null
        awaitMain { shadowOf(summary).nextStartedActivity.also { started = it } != null }
        assertEquals(AddPaymentMethodActivity::class.java.name, started?.component?.className)
    }
}
