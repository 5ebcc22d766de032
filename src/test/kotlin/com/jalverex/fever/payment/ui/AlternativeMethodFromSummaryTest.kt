package com.jalverex.fever.payment.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.jalverex.fever.R
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.feature.checkout.klarna.ui.KlarnaActivity
import com.jalverex.fever.feature.checkout.processout.ui.ProcessOutAPMActivity
import com.jalverex.fever.login.model.User
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Paying from the payment summary with an alternative method that opens its provider's own step. */
@RunWith(RobolectricTestRunner::class)
class AlternativeMethodFromSummaryTest {
    private val server = TestFeverApplication.server!!

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The cart is paid by Klarna through Stripe: buying makes a Stripe payment intent for the cart and opens
    // Klarna's step for it; the user closes it unpaid, and the summary is ready to buy again with the cart unbooked.
    @Test
    fun klarnaOpensItsStepAndClosingItLeavesTheCartUnpaid() {
        server.list("payment_method_types").apply {
            clear()
            add(mutableMapOf("type" to "klarna", "gateways" to listOf("stripe"), "currencies" to listOf("EUR")))
        }
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        // Klarna bills the signed-in user's email, which signing in stores.
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        // The plan page started this summary for a result; the screens started after it come next.
        while (shadowOf(summary).nextStartedActivityForResult != null) continue

        purchase.performClick()
        var started: Intent? = null
        idleUntil { (started ?: shadowOf(summary).nextStartedActivityForResult?.intent.also { started = it }) != null }
        assertEquals(KlarnaActivity::class.java.name, started!!.component!!.className)
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId
        val intent = server.list("transactions").single { it["cart_id"] == cartId }
        assertEquals("klarna", intent["payment_method_type"])
        assertFalse(purchase.isEnabled)

        shadowOf(summary).receiveResult(started, Activity.RESULT_CANCELED, null)
        idleUntil { purchase.isEnabled }
        assertTrue(purchase.isEnabled)
        assertNull(server.find("carts", cartId)!!["booked"])
        assertNull(summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG"))
    }

    // The cart is paid by Bancontact through ProcessOut, with the project's gateway configuration for it at the
    // provider: buying makes an invoice for the cart and opens the provider's checkout page for that invoice and
    // configuration; the page comes back unpaid, and the summary is ready to buy again with the cart unbooked.
    @Test
    fun bancontactOpensTheProvidersPageAndLeavesTheCartUnpaid() {
        server.list("payment_gateways") += mutableMapOf<String, Any?>("id" to "processout", "gateway_id" to "gway_conf_bancontact")
        server.list("payment_method_types").apply {
            clear()
            add(mutableMapOf("type" to "bancontact", "gateways" to listOf("processout"), "currencies" to listOf("EUR")))
        }
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        // Booking with ProcessOut needs the signed-in user, which signing in stores; the user's city gives the issuer's country.
        val madrid = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es", country = "ES")
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com"; activeCity = madrid }); currentUserId = "1" }
        while (shadowOf(summary).nextStartedActivityForResult != null) continue

        purchase.performClick()
        var started: Intent? = null
        idleUntil { (started ?: shadowOf(summary).nextStartedActivityForResult?.intent.also { started = it }) != null }
        assertEquals(ProcessOutAPMActivity::class.java.name, started!!.component!!.className)
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId
        val invoice = server.list("transactions").single { it["cart_id"] == cartId }
        assertEquals("bancontact", invoice["payment_method_type"])
        assertEquals("${server.baseUrl()}${invoice["transaction_id"]}/redirect/gway_conf_bancontact?additional_data%5Bissuer_country%5D=ES", started!!.getStringExtra("request_params"))
        assertFalse(purchase.isEnabled)

        // The provider's page answers as the SDK's web authorization does, unpaid.
        val page = Robolectric.buildActivity(ProcessOutAPMActivity::class.java, started).create().get()
        assertTrue(page.isFinishing)
        shadowOf(summary).receiveResult(started, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idleUntil { purchase.isEnabled }
        assertTrue(purchase.isEnabled)
        assertNull(server.find("carts", cartId)!!["booked"])
        assertNull(summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG"))
    }
}
