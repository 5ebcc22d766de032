package com.jalverex.fever.payment.ui.vouchers

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.payment.ui.SummaryFragment
import com.jalverex.fever.plans.ui.activity.SummaryActivity
import com.jalverex.fever.payment.ui.summaryHeader.ui.SummaryHeaderFragment
import com.jalverex.fever.text
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import component.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment summary's vouchers and its tax detail, opened from the summary's header. */
@RunWith(RobolectricTestRunner::class)
class SummaryVouchersTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The summary's "apply a voucher" opens the user's vouchers for the cart; the one picked there comes off the
    // cart's total on the summary, and the tax detail then shows the plan's tax, the tax base, the discount and the
    // new total.
    @Test
    fun aVoucherPickedFromTheSummaryComesOffItsTotalAndTheTaxDetailShowsIt() {
        val summary = pickAVoucherOnTheSummary()
        val summaryFragment = summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment
        val header = { summaryFragment.childFragmentManager.findFragmentByTag("SummaryHeaderFragment") as SummaryHeaderFragment }
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        assertEquals("Buy for €4.50", purchase.text.toString())
        assertEquals("2 EUR off", header().binding.benefitText.text.toString())
        assertEquals("€4.50", header().requireView().findViewById<TextView>(R.id.tvBreakdownPriceFinal).text.toString())

        header().binding.taxDetailIcon.performClick()
        var sheet: DialogFragment? = null
        idleUntil { summaryFragment.childFragmentManager.fragments.firstOrNull { it is DialogFragment }.also { sheet = it as DialogFragment? } != null }
        val rows = { sheet!!.dialog!!.window!!.decorView.composedNodes().map { it.text }.filter { it.isNotEmpty() } }
        idleUntil { rows().isNotEmpty() }
        assertEquals(listOf("Tax base", "€5.37", "VAT", "€1.13", "Discount", "-€2.00", "Total", "€4.50"), rows())
    }

    // The voucher removed from the summary's header leaves the header as it was before: the discount and its row
    // go, the row to apply one shows again, and the price is the full one.
    @Test
    fun aVoucherRemovedFromTheSummaryLeavesTheHeaderAsBefore() {
        val summary = pickAVoucherOnTheSummary()
        val summaryFragment = summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment
        val header = (summaryFragment.childFragmentManager.findFragmentByTag("SummaryHeaderFragment") as SummaryHeaderFragment).binding
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)

        header.clearVoucherIcon.performClick()
        idleUntil { purchase.text.toString() == "Buy for €6.50" && header.applyDiscountContainer.visibility == View.VISIBLE }
        assertEquals("Buy for €6.50", purchase.text.toString())
        assertEquals(View.VISIBLE, header.applyDiscountContainer.visibility)
        assertEquals(View.GONE, header.benefitContainer.visibility)
        assertEquals(View.GONE, header.breakdownVoucherContainer.visibility)
        assertEquals("€6.50", header.breakdownPriceFinalText.text.toString())
    }

    /** Opens the summary of a drink from plan 101's shop and applies, from its header, a €2 voucher the user holds. */
    private fun pickAVoucherOnTheSummary(): SummaryActivity {
        val summary = openTheSummary()
        val summaryFragment = summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment
        val header = { summaryFragment.childFragmentManager.findFragmentByTag("SummaryHeaderFragment") as SummaryHeaderFragment }
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        // The signed-in user holds a voucher worth €2 in the plan's currency.
        TestFeverApplication.server!!.list("voucher_codes") += mutableMapOf<String, Any?>(
            "code" to "TWOOFF", "title" to "2 EUR off", "description" to "", "quantity" to 2.0, "currency" to "EUR",
            "can_apply" to true, "max_uses" to 1L, "share_url" to "", "share_message" to "",
        )
        runBlocking { AppComponent.get().provideVouchersRepository().sendRedeemVoucher("TWOOFF") }

        header().binding.applyVoucherText.performClick()
        val opened = shadowOf(summary).nextStartedActivityForResult
        assertEquals(VouchersActivity::class.java.name, opened.intent.component?.className)
        val vouchers = Robolectric.buildActivity(VouchersActivity::class.java, opened.intent).setup().get()
        val list = vouchers.findViewById<RecyclerView>(R.id.rvVouchers)
        idleUntil { list.adapter?.itemCount == 2 }
        val voucher = list.getChildAt(0)
        assertEquals("2 EUR off", voucher.findViewById<TextView>(R.id.tvVoucherTitle).text.toString())
        voucher.findViewById<View>(R.id.cvCardContainer).performClick()
        voucher.findViewById<View>(R.id.btApplyVoucher).performClick()
        idleUntil { vouchers.isFinishing }
        shadowOf(summary).receiveResult(opened.intent, shadowOf(vouchers).resultCode, shadowOf(vouchers).resultIntent)

        idleUntil { purchase.text.toString() == "Buy for €4.50" }
        return summary
    }
}
