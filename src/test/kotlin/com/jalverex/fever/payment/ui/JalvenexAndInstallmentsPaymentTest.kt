package com.jalverex.fever.payment.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.login.model.User
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import component.AppComponent
import jalvenex.ConfirmActionProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Paying from the payment summary with a card saved at Jalvenex, and with a ProcessOut card in installments. */
@RunWith(RobolectricTestRunner::class)
class JalvenexAndInstallmentsPaymentTest {

    private val server get() = TestFeverApplication.server!!

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    /** The cart's cards are paid through [gateway] (its account as given), and the user has [card] saved there. */
    @Suppress("UNCHECKED_CAST")
    private fun cardsPaidAt(gateway: String, account: Map<String, Any?>, card: Map<String, Any?>) {
        server.list("payment_gateways") += mutableMapOf("id" to gateway, "account" to account)
        server.list("payment_method_types").first { it["type"] == "card" }["gateways"] = listOf(gateway)
        (server.find("users", 1)!!["payment_methods"] as MutableList<Any?>) += card.toMutableMap()
    }

    private fun cartOf(summary: SummaryActivity) =
        (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId

    // A card saved at Jalvenex is paid through the gateway's challenge, which the summary starts; once the buyer
    // passes it, the cart is booked with that payment.
    @Test
    fun aJalvenexCardBooksTheCartOnceItsChallengePasses() {
        cardsPaidAt(
            "jalvenex",
            mapOf("id" to "acct-jv", "version" to "2", "publishable_key" to "merchant-1", "metadata" to mapOf("merchant_site_id" to "site-1")),
            mapOf("id" to "jv-1", "type" to "card", "gateway" to "jalvenex", "brand" to "visa", "last4" to "1881"),
        )
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        val cartId = cartOf(summary)

        // The gateway takes the payment its challenge is for, and the buyer passes the challenge.
        server.payNext()
        ConfirmActionProcessor.acceptNextChallenge()
        purchase.performClick()
        idleUntil { server.find("carts", cartId)!!["booked"] != null }
        val payment = server.list("transactions").single { it["cart_id"] == cartId }
        assertTrue(payment["transaction_id"].toString().startsWith("tx-"))
        var success: DialogFragment? = null
        idleUntil { summary.supportFragmentManager.findFragmentByTag("ACTION_RESULT_DIALOGFRAGMENT_TAG").also { success = it as DialogFragment? } != null }
        assertEquals(summary.getString(R.string.screen__purchase_success__message), success!!.requireView().findViewById<TextView>(R.id.tvInfoMessage).text.toString())
    }

    // A card saved at ProcessOut offers the cart's installment plans; paying in the plan picked confirms the invoice
    // in that many installments and books the cart.
    @Test
    fun aProcessOutCardPaysTheCartInThePickedInstallments() {
        cardsPaidAt(
            "processout",
            mapOf("id" to "acct-po", "version" to "1", "publishable_key" to "proj_test"),
            mapOf("id" to "po-9", "type" to "card", "gateway" to "processout", "brand" to "visa", "last4" to "4242"),
        )
        server.list("payment_method_types") += mutableMapOf("type" to "card_installments", "gateways" to listOf("processout"), "currencies" to listOf("EUR"))
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        val cartId = cartOf(summary)
        // Booking with ProcessOut needs the signed-in user's email, which signing in stores.
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }

        val installments = summary.findViewById<View>(R.id.installmentsView)
        idleUntil { installments.visibility == View.VISIBLE }
        summary.findViewById<CheckBox>(R.id.cbPayWithInstallments).performClick()
        summary.findViewById<View>(R.id.tvInstallmentSelected).performClick()
        val plans = summary.findViewById<RecyclerView>(R.id.rvInstallments)
        idleUntil { plans.childCount == 3 }
        plans.getChildAt(1).performClick()
        // The purchase button asks for the first of the three payments.
        idleUntil { purchase.text.toString() == "Buy for €2.17" }
        assertEquals("3 installments of €2.17 (total €6.50)", summary.findViewById<TextView>(R.id.tvInstallmentSelected).text.toString())

        // ProcessOut takes the invoice made for the card in three installments, and the cart is booked with it.
        server.payNext()
        purchase.performClick()
        idleUntil { server.find("carts", cartId)!!["booked"] != null }
        val invoice = server.list("transactions").single { it["cart_id"] == cartId }
        assertEquals(3, (invoice["installments_count"] as Number).toInt())
    }
}
