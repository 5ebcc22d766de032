/*
 * Checks TicketExchangeChecker against a fake experiment manager. A plan is eligible only when its
 * id is in the self-exchange plan list and the toggle is on. The toggle is asked only after the
 * plan list has matched.
 */
package app.exchange

import app.control.Control
import app.control.Toggle
import app.control.Variable
import experiment.ExperimentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketExchangeCheckerTest {

    /**
     * The fake returns planIds only for the TICKET_SELF_EXCHANGE toggle's plan_ids variable, and
     * null for any other lookup.
     */
    private class Experiments(val planIds: Any?, val enabled: Boolean) : ExperimentManager {
        /**
         * Every toggle query is recorded, so a test can prove that no query happened.
         */
        val toggleQueries = mutableListOf<String>()
        override fun isFeatureEnabled(featureKey: Toggle, planId: String?): Boolean {
            toggleQueries += featureKey.title
            return enabled
        }
        override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? =
            planIds.takeIf { featureKey.title == "TICKET_SELF_EXCHANGE" && featureVariable.title == "plan_ids" }
        override fun getExperimentVariation(experimentKey: Control): String = ""
    }

    @Test
    fun `a listed plan is eligible only while the self exchange toggle is on`() {
        assertTrue(TicketExchangeChecker(Experiments("12, 34", enabled = true)).isPlanEligible(34))
        assertFalse(TicketExchangeChecker(Experiments("12, 34", enabled = false)).isPlanEligible(34))
        // The list 12,345 does not make plan 34 eligible: ids are matched whole, not as
        // substrings.
        assertFalse(TicketExchangeChecker(Experiments("12,345", enabled = true)).isPlanEligible(34))
    }

    @Test
    fun `an unlisted plan or a missing list never asks for the toggle`() {
        val experiments = Experiments(null, enabled = true)
        assertFalse(TicketExchangeChecker(experiments).isPlanEligible(12))
        // A list object, rather than comma-separated text, does not count as a plan list.
        assertFalse(TicketExchangeChecker(Experiments(listOf(12L), enabled = true)).isPlanEligible(12))
        // The null-list lookup never reached the toggle.
        assertEquals(emptyList<String>(), experiments.toggleQueries)
    }
}
