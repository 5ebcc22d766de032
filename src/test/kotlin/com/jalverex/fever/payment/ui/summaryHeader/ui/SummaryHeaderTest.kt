package com.jalverex.fever.payment.ui.summaryHeader.ui

import android.widget.TextView
import com.jalverex.fever.R
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.payment.ui.SummaryFragment
import com.jalverex.fever.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The payment summary's header. */
@RunWith(RobolectricTestRunner::class)
class SummaryHeaderTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The summary the plan page opens for a cart made in the plan's shop heads itself with the plan the cart is
    // for, the cart's session and its total.
    @Test
    fun theSummarysHeaderShowsTheCartsPlanSessionAndTotal() {
        val summary = openTheSummary()
        val summaryFragment = summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment
        val header = { summaryFragment.childFragmentManager.findFragmentByTag("SummaryHeaderFragment") as SummaryHeaderFragment? }
        idleUntil { header()?.view != null }
        val headerView = header()!!.requireView()

        val planShown = { summary.composedNodes().any { it.text == "Candlelight: Vivaldi" } }
        idleUntil(planShown)
        assertTrue(planShown())
        assertEquals("20:00", headerView.findViewById<TextView>(R.id.tvSessionLabel).text.toString())
        assertEquals("€6.50", headerView.findViewById<TextView>(R.id.tvBreakdownPriceFinal).text.toString())
    }
}
