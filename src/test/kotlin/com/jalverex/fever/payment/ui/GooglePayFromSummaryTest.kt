package com.jalverex.fever.payment.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.feature.checkout.google.ui.GooglePayActivity
import com.jalverex.fever.login.model.User
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import com.stripe.android.Stripe
import component.AppComponent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Paying from the payment summary with Google Pay, through the cart's Stripe account. */
@RunWith(RobolectricTestRunner::class)
class GooglePayFromSummaryTest {
    private val server = TestFeverApplication.server!!

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // On a device that can pay with Google Pay, the cart's Google Pay method is the summary's. Buying opens Google
    // Pay's sheet for the cart's price: cancelled, the cart stays unbooked and the summary can buy again; paid with a
    // card, its payment data confirms a Stripe payment intent for the cart, which the provider accepts, and the cart
    // is booked.
    @Test
    fun googlePaysSheetCancelledLeavesTheCartUnbookedAndPaidBooksIt() {
        server.list("payment_method_types").apply {
            clear()
            add(mutableMapOf("type" to "google_pay", "gateways" to listOf("stripe"), "currencies" to listOf("EUR")))
        }
        PaymentsClient.readyNext()
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        assertEquals("Buy for €6.50", purchase.text.toString())
        // Booking needs the signed-in user's email, which signing in stores.
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId
        // The plan page started this summary for a result; the screens started after it come next.
        while (shadowOf(summary).nextStartedActivityForResult != null) continue

        assertEquals(Activity.RESULT_CANCELED, buyOnGooglePaysSheet(summary, purchase))
        idleUntil { purchase.isEnabled }
        assertTrue(purchase.isEnabled)
        assertTrue(server.list("transactions").none { it["cart_id"] == cartId })
        assertNull(server.find("carts", cartId)!!["booked"])

        // The purchase button takes a tap again once its debounce window has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        PaymentsClient.payNextSheet(VISA_PAYMENT_DATA)
        server.payNext()
        Stripe.acceptNextPaymentIntent()
        assertEquals(Activity.RESULT_OK, buyOnGooglePaysSheet(summary, purchase))
        idleUntil { server.find("carts", cartId)!!["booked"] != null }
        assertEquals("google_pay", server.list("transactions").single { it["cart_id"] == cartId }["payment_method_type"])
    }

    /** Buys, shows the Google Pay screen the summary opens (asserting the sheet asks for the cart's price) and hands its answer back. */
    private fun buyOnGooglePaysSheet(summary: SummaryActivity, purchase: TextView): Int {
        purchase.performClick()
        var started: Intent? = null
        idleUntil { (started ?: shadowOf(summary).nextStartedActivityForResult?.intent.also { started = it }) != null }
        assertEquals(GooglePayActivity::class.java.name, started!!.component!!.className)
        val request = JSONObject(started!!.getParcelableExtra<PaymentDataRequest>("request_params")!!.toJson())
        assertEquals("6.50", request.getJSONObject("transactionInfo").getString("totalPrice"))
        val sheet = Robolectric.buildActivity(GooglePayActivity::class.java, started).create().start().resume().get()
        idleUntil { sheet.isFinishing }
        assertTrue(sheet.isFinishing)
        shadowOf(summary).receiveResult(started, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        return shadowOf(sheet).resultCode
    }

    private companion object {
        /** What Google Pay's sheet gives back for a Visa card, with the card's token for the Stripe gateway. */
        const val VISA_PAYMENT_DATA = """{"apiVersion":2,"apiVersionMinor":0,"paymentMethodData":{"type":"CARD",
            "description":"Visa •••• 1111","info":{"cardNetwork":"VISA","cardDetails":"1111"},
            "tokenizationData":{"type":"PAYMENT_GATEWAY","token":"{\"id\":\"tok_visa\",\"object\":\"token\"}"}}}"""
    }
}
