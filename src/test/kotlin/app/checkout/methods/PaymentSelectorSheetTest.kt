/*
 * Opens the purchase summary in the test application with the selector redesign forced on. It then
 * adds a second saved card to user 1's server data. It checks that the sheet opened by the change
 * button lists both cards and that picking one updates the summary. The summary is driven through
 * its views and the sheet through its Compose semantics nodes, with idleUntil waiting for each
 * asynchronous update.
 */
package app.checkout.methods

import android.view.View
import android.widget.TextView
import app.control.Toggle
import checkout.eligibility.SelectorRedesignGate
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.text
import experiment.ExperimentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The summary's payment-method selector sheet, which "change" opens while the selector redesign experiment is on. */
@RunWith(RobolectricTestRunner::class)
class PaymentSelectorSheetTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // With two cards saved at Stripe, the sheet lists both; the one picked becomes the summary's payment method.
    @Test
    fun theSheetListsTheSavedCardsAndThePickedOneBecomesTheSummarysMethod() {
        val experiments = GlobalContext.get().get<ExperimentManager>()
        loadKoinModules(module {
            // Replaces the gate so that PaymentSelectorRedesign reports on for any plan. Every
            // other toggle and member is delegated to the graph's ExperimentManager.
            factory {
                SelectorRedesignGate(object : ExperimentManager by experiments {
                    override fun isFeatureEnabled(featureKey: Toggle, planId: String?) =
                        featureKey == SelectorRedesignGate.PaymentSelectorRedesign || experiments.isFeatureEnabled(featureKey, planId)
                })
            }
        })
        // The new Mastercard is inserted first in the server's list, yet the sheet shows the Visa
        // first.
        @Suppress("UNCHECKED_CAST")
        (TestFeverApplication.server!!.find("users", 1)!!["payment_methods"] as MutableList<Any?>)
            .add(0, mutableMapOf("id" to "pm-4", "type" to "card", "gateway" to "stripe", "brand" to "mastercard", "last4" to "5555"))
        val summary = openTheSummary()
        val method = summary.findViewById<TextView>(R.id.tvPaymentMethodTitle)
        idleUntil { method.text.toString() == "**** 4242" }

        summary.findViewById<View>(R.id.tvChangePaymentMethod).performClick()
        idleUntil { summary.composedNodes().any { it.text == "Mastercard**** 5555" } }
        assertEquals(
            listOf("Visa**** 4242", "Mastercard**** 5555"),
            summary.composedNodes().map { it.text }.filter { it.contains("****") },
        )

        summary.clickComposed("Mastercard**** 5555")
        idleUntil { method.text.toString() == "**** 5555" }
        assertEquals("**** 5555", method.text.toString())
    }
}
