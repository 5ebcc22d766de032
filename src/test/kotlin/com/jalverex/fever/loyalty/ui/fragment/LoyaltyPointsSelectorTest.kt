package com.jalverex.fever.loyalty.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.payment.ui.SummaryFragment
import com.jalverex.fever.ui.view.CustomBottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The checkout's loyalty points selector, opened from the payment summary. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointsSelectorTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // Seed user 1 holds 80 points; the points steps are 50 points for €5 and 100 for €10 on a cart of €10 or more.
    // Two glasses of wine (€13) bought in plan 101's shop open the summary, whose "apply points" opens the selector;
    // picking the 50-point step and applying it takes €5 off the summary's price.
    @Test
    fun pointsPickedInTheSelectorComeOffTheSummarysPrice() {
        val summary = openTheSummary(glasses = 2)
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        assertEquals("Buy for €13.00", purchase.text.toString())

        val applyPoints = summary.findViewById<TextView>(R.id.tvApplyPoints)
        idleUntil { applyPoints.isShown }
        applyPoints.performClick()

        val summaryFragment = summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment
        var selector: LoyaltyApplyPointsSelectorFragment? = null
        idleUntil {
            selector = summaryFragment.childFragmentManager.fragments.filterIsInstance<CustomBottomSheetDialogFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LoyaltyApplyPointsSelectorFragment>()
                .singleOrNull()?.takeIf { it.view != null }
            selector != null
        }
        val sheet = selector!!.requireView()
        val steps = sheet.findViewById<RecyclerView>(R.id.rvPointsSteps)
        idleUntil { steps.childCount == 3 }
        steps.measure(0, 0)
        steps.layout(0, 0, 1080, 1920)
        assertEquals(listOf("50", "100"), (1..2).map { pointsOf(steps.getChildAt(it)) })

        steps.getChildAt(1).performClick()
        val apply = sheet.findViewById<TextView>(R.id.btnApplyPoints)
        idleUntil { apply.isEnabled }
        assertEquals("Apply €5.00 discount", apply.text.toString())
        apply.performClick()

        idleUntil { purchase.text.toString() == "Buy for €8.00" }
        assertEquals("Buy for €8.00", purchase.text.toString())
    }

    private fun pointsOf(row: View) = row.findViewById<TextView>(R.id.tvStepPoints).text.toString().filter { it.isDigit() }
}
