package com.jalverex.fever.payment.ui.addpaymentmethod

import android.app.Activity
import android.content.Intent
import android.view.View
import app.payments.selection.PaymentSelection
import braintree.BraintreePaymentMethod
import card.CardBrand
import com.braintreepayments.api.h0_2
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import com.jalverex.fever.typeComposed
import com.jalverex.fever.events.plan.buyADrinkInTheShop
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.feature.checkout.braintree.ui.BraintreeActivity
import com.jalverex.fever.plans.ui.activity.AddPaymentMethodActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** How the add-payment-method screen adds a payment method for the cart being bought. */
@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodScreenTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The user picks PayPal and approves an account there: the screen hands the account, with the nonce that pays for
    // the cart, back to the summary.
    @Test
    fun payPalAddsTheApprovedAccount() {
        val (screen, cartId) = openTheScreen()
        idleUntil { screen.findViewById<View>(R.id.ivPayPal)?.isShown == true }
        val server = TestFeverApplication.server!!
        val nonce = server.payment(server.find("carts", cartId)!!, "nonce-", "paypal")["transaction_id"] as String
        h0_2.approveNext(nonce, "ana@example.com")

        screen.findViewById<View>(R.id.ivPayPal).performClick()
        var paypal: ShadowActivity.IntentForResult? = null
        idleUntil { (paypal ?: shadowOf(screen).nextStartedActivityForResult.also { paypal = it }) != null }
        val braintree = Robolectric.buildActivity(BraintreeActivity::class.java, paypal!!.intent).setup().get()
        idleUntil { braintree.isFinishing }
        shadowOf(screen).receiveResult(paypal!!.intent, shadowOf(braintree).resultCode, shadowOf(braintree).resultIntent)
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val added = shadowOf(screen).resultIntent.getSerializableExtra("payment_result") as BraintreePaymentMethod.PayPal
        assertEquals(nonce, added.nonce)
        assertEquals("ana@example.com", added.displayName)
    }

    // The user types a card into the card row and saves it: the cart's card gateway, Stripe, makes the card, the server
    // attaches it to the user for the cart, and the screen hands it back to the summary.
    @Test
    fun theCardRowAddsTheTypedCardAtStripe() {
        val (screen, cartId) = openTheScreen()
        idleUntil { screen.composedNodes().any { it.text == "Card number" } }
        screen.typeComposed(0, "5555555555554444")
        screen.typeComposed(1, "1230")
        screen.typeComposed(2, "123")
        screen.typeComposed(3, "28001")
        val save = screen.findViewById<View>(R.id.btSavePaymentMethod)
        idleUntil { save.hasOnClickListeners() }

        save.performClick()
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val card = shadowOf(screen).resultIntent.getSerializableExtra("payment_result") as PaymentSelection.Card
        assertEquals(CardBrand.Mastercard to "4444", card.brand to card.last4)
        val server = TestFeverApplication.server!!
        val saved = (server.find("users", 1)!!["payment_methods"] as List<*>).map { it as Map<*, *> }.single { it["id"] == card.id }
        assertEquals(listOf("stripe", "4444"), listOf(saved["gateway"], saved["last4"]))
        assertEquals(cartId, server.list("transactions").single { it["payment_method_id"] == card.id }["cart_id"])
    }

    /** Opens the screen as the summary does, on the booking of a drink bought in plan 101's shop; and the cart's id. */
    private fun openTheScreen(): Pair<AddPaymentMethodActivity, String> {
        val holder = buyADrinkInTheShop()
        val events = holder.purchaseFlowViewModel.paymentSummaryEventState
        idleUntil { events.value != null }
        val booking = events.value!!.peekContent().bookingInfo
        val intent = Intent(holder.requireActivity(), AddPaymentMethodActivity::class.java).putExtra("EXTRA_BOOKING", booking)
        return Robolectric.buildActivity(AddPaymentMethodActivity::class.java, intent).setup().get() to booking.shoppingCart.cartId
    }
}
