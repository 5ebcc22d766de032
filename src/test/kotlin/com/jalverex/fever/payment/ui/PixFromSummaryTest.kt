package com.jalverex.fever.payment.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.feature.checkout.pix.ui.PixFragment
import com.jalverex.fever.login.model.User
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Paying from the payment summary with Pix, whose code the user pays with in their bank's app. */
@RunWith(RobolectricTestRunner::class)
class PixFromSummaryTest {
    private val server = TestFeverApplication.server!!

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The cart is paid by Pix through Stripe: buying makes a Stripe payment intent for the cart and confirms it at
    // Stripe, whose answer carries the Pix code; the summary shows it to be copied, and the cart stays unbooked
    // while the payment waits. Once the user pays the code at the provider while the sheet shows, the summary's
    // polling finds the cart booked by the server and shows the purchase's success.
    @Test
    fun buyingWithPixShowsTheCodeToPayAndPayingItBooksTheCart() {
        server.list("payment_method_types").apply {
            clear()
            add(mutableMapOf("type" to "pix", "gateways" to listOf("stripe"), "currencies" to listOf("EUR")))
        }
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        // Pix asks for the user's email, which signing in stores.
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }

        purchase.performClick()
        var pix: PixFragment? = null
        idleUntil { pixIn(summary.supportFragmentManager).also { pix = it } != null }
        assertNotNull(pix)
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId
        val intent = server.list("transactions").single { it["cart_id"] == cartId }
        assertEquals("pix", intent["payment_method_type"])
        val view = pix!!.requireView()
        idleUntil { view.findViewById<TextView>(R.id.tvCode).text.isNotEmpty() }
        assertEquals("pix:${intent["transaction_id"]}:6.50", view.findViewById<TextView>(R.id.tvCode).text.toString())
        assertEquals(summary.getString(R.string.copy_pix_code), view.findViewById<TextView>(R.id.btnCopyCode).text.toString())
        assertNull(server.find("carts", cartId)!!["booked"])

        server.pay(intent["transaction_id"] as String)
        var success: DialogFragment? = null
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG").also { success = it as DialogFragment? } != null
        }
        assertNotNull(server.find("carts", cartId)!!["booked"])
        assertEquals(summary.getString(R.string.screen__purchase_success__message), success!!.requireView().findViewById<TextView>(R.id.tvInfoMessage).text.toString())
    }

    private fun pixIn(manager: FragmentManager): PixFragment? = manager.fragments.firstNotNullOfOrNull { fragment: Fragment ->
        fragment as? PixFragment ?: pixIn(fragment.childFragmentManager)
    }
}
