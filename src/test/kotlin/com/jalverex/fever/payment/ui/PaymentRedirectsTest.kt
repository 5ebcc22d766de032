package com.jalverex.fever.payment.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** Paying from the payment summary with a method whose provider takes the user to its own page. */
@RunWith(RobolectricTestRunner::class)
class PaymentRedirectsTest {
    private val server = TestFeverApplication.server!!

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The cart's cards go through PayU: buying with the user's saved PayU card opens PayU's page for the cart's
    // payment; the user closes it unpaid, and the summary is ready to buy again with the cart unbooked.
    @Test
    fun aPayUCardOpensPayUsPageAndClosingItLeavesTheCartUnpaid() {
        server.list("payment_method_types").first { it["type"] == "card" }["gateways"] = listOf("payu")
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }

        val page = buyAndOpenThePage(summary, purchase)
        val payment = server.list("transactions").single { it["cart_id"] == cartOf(summary) }["transaction_id"]
        val back = URLEncoder.encode("${summary.packageName}://payment/payu/callback", "UTF-8")
        assertEquals("${server.baseUrl()}payu/authorize/$payment?redirect=$back", page.dataString)

        closeThePage(summary, purchase, page)
    }

    // PayU takes the cart's payment on its page and sends the user back to the app: the summary asks the server for
    // the booking, the cart is booked with that payment, and the summary shows the purchase's success.
    @Test
    fun aPayUCardPaidOnPayUsPageBooksTheCart() {
        server.list("payment_method_types").first { it["type"] == "card" }["gateways"] = listOf("payu")
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }

        val page = buyAndOpenThePage(summary, purchase)
        val payment = server.list("transactions").single { it["cart_id"] == cartOf(summary) }["transaction_id"]
        server.pay(payment as String)
        shadowOf(summary).receiveResult(page, Activity.RESULT_OK, Intent(Intent.ACTION_VIEW, Uri.parse("${summary.packageName}://payment/payu/callback")))
        var success: DialogFragment? = null
        idleUntil { summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG").also { success = it as DialogFragment? } != null }
        assertEquals(summary.getString(R.string.screen__purchase_success__message), success!!.requireView().findViewById<TextView>(R.id.tvInfoMessage).text.toString())
        assertNotNull(server.find("carts", cartOf(summary))!!["booked"])
    }

    // The cart is paid through PhonePe's checkout: buying opens PhonePe's page for the cart's payment; the user
    // closes it unpaid, and the summary is ready to buy again with the cart unbooked.
    @Test
    fun phonePeOpensItsPageAndClosingItLeavesTheCartUnpaid() {
        server.list("payment_gateways") += mutableMapOf<String, Any?>("id" to "phonepe")
        server.list("payment_method_types").apply {
            clear()
            add(mutableMapOf("type" to "phonepe_checkout", "gateways" to listOf("phonepe"), "currencies" to listOf("EUR")))
        }
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }

        val page = buyAndOpenThePage(summary, purchase)
        val payment = server.list("transactions").single { it["cart_id"] == cartOf(summary) }["transaction_id"]
        assertEquals("${server.baseUrl()}phonepe/pay/$payment", page.dataString)

        closeThePage(summary, purchase, page)
    }

    private fun cartOf(summary: SummaryActivity) =
        (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId

    /** Buys, and returns the provider's page the summary opens; the purchase waits on it. */
    private fun buyAndOpenThePage(summary: SummaryActivity, purchase: TextView): Intent {
        // The plan page started this summary for a result; the screens started after it come next.
        while (shadowOf(summary).nextStartedActivityForResult != null) continue
        purchase.performClick()
        var page: Intent? = null
        idleUntil { (page ?: shadowOf(summary).nextStartedActivityForResult?.intent.also { page = it }) != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertFalse(purchase.isEnabled)
        return page!!
    }

    /** The user closes the provider's page without paying: nothing is booked and no error shows. */
    private fun closeThePage(summary: SummaryActivity, purchase: TextView, page: Intent) {
        shadowOf(summary).receiveResult(page, Activity.RESULT_CANCELED, null)
        idleUntil { purchase.isEnabled }
        assertTrue(purchase.isEnabled)
        assertNull(server.find("carts", cartOf(summary))!!["booked"])
        assertNull(summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG"))
    }
}
