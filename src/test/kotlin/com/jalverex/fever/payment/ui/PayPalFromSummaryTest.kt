package com.jalverex.fever.payment.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.login.model.User
import com.jalverex.fever.util.views.DialogInfoFragment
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

/** Paying from the payment summary with a PayPal account the user saved at Braintree. */
@RunWith(RobolectricTestRunner::class)
class PayPalFromSummaryTest {
    private val server = TestFeverApplication.server!!

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The cart is paid by PayPal through Braintree, and the user saved an account there: the summary shows it, and
    // buying books the cart with the account's token, which the server charges at the provider. Unpaid, the summary
    // shows the server's error and is ready to buy again with the cart unbooked; once the provider takes the
    // payment, the cart is booked and the summary shows its success message.
    @Test
    fun theSavedPaypalAccountBooksTheCartOnlyOnceThePaymentIsTaken() {
        server.list("payment_method_types").apply {
            clear()
            add(mutableMapOf("type" to "paypal", "gateways" to listOf("braintree"), "currencies" to listOf("EUR")))
        }
        @Suppress("UNCHECKED_CAST")
        (server.find("users", 1)!!["payment_methods"] as MutableList<Any?>) +=
            mutableMapOf("id" to "pp-1", "type" to "paypal", "gateway" to "braintree", "email" to "ana@example.com", "payer_id" to "PAYER1")
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        assertEquals("ana@example.com", summary.findViewById<TextView>(R.id.tvPaymentMethodTitle).text.toString())
        // Booking sends the signed-in user's email, which signing in stores.
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId

        purchase.performClick()
        var error: DialogInfoFragment? = null
        idleUntil { summary.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? DialogInfoFragment }.also { error = it } != null }
        assertEquals("The payment was not completed", error!!.requireView().findViewById<TextView>(R.id.tvInfoDescription).text.toString())
        assertEquals("paypal", server.list("transactions").single { it["cart_id"] == cartId }["payment_method_type"])
        assertNull(server.find("carts", cartId)!!["booked"])
        error!!.requireView().findViewById<TextView>(R.id.btDialogAction).performClick()
        idleUntil { purchase.isEnabled && error!!.isRemoving }
        assertTrue(purchase.isEnabled)

        // Buying again, after the button's tap guard, with the provider taking the payment this time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        server.payNext()
        purchase.performClick()
        idleUntil { server.find("carts", cartId)!!["booked"] != null }
        var success: DialogFragment? = null
        idleUntil { summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG").also { success = it as DialogFragment? } != null }
        assertEquals(summary.getString(R.string.screen__purchase_success__message), success!!.requireView().findViewById<TextView>(R.id.tvInfoMessage).text.toString())
    }
}
