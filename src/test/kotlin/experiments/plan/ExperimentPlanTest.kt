/*
 * Checks two plan experiment wrappers against an in-memory ExperimentManager. The GIF flag is
 * asked per plan id, and the previous-days quota reads a remaining_days variable. The fake reports
 * a flag as on when its title, or title:planId when a plan is given, is in its set.
 */
package experiments.plan

import android.app.Application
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
@Config(application = Application::class)
class ExperimentPlanTest {

    /** Flags on for the "FLAG" or "FLAG:planId" keys given, and the feature variables by title. */
    private class Experiments(private val on: Set<String>, private val values: Map<String, Any?> = emptyMap()) : ExperimentManager {
        /**
         * Example: with the set holding only EXP_ANDROID_GIF_PERFORMANCE:101, plan 101 is on, plan
         * 102 is off, and a call with no plan is off too.
         */
        override fun isFeatureEnabled(featureKey: Toggle, planId: String?) =
            (if (planId == null) featureKey.title else "${featureKey.title}:$planId") in on

        /**
         * Variables are looked up by their own title alone, so a value is served whichever flag is
         * asked.
         */
        override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable) = values[featureVariable.title]

        override fun getExperimentVariation(experimentKey: Control) = ""
    }

    @Test
    fun theGifFlagIsAskedForTheGivenPlan() {
        val flag = ExperimentPlanFlag(Experiments(setOf("EXP_ANDROID_GIF_PERFORMANCE:101")))
        assertTrue(flag.isPlanEnabled("101"))
        assertFalse(flag.isPlanEnabled("102"))
    }

    @Test
    fun previousDaysQuotaTakesOnlyAWholeNumberAndFallsBackToTwo() {
        val on = setOf("EXP_ANDROID_PREVIOUS_DAYS_START_EVENT")
        assertEquals(5, ExperimentPlanQuota(Experiments(on, mapOf("remaining_days" to 5))).getLimit())
        // A string value falls back to 2, so only an Int is taken as the limit.
        assertEquals(2, ExperimentPlanQuota(Experiments(on, mapOf("remaining_days" to "5"))).getLimit())
        val off = ExperimentPlanQuota(Experiments(emptySet(), mapOf("remaining_days" to 7)))
        assertFalse(off.isEnabled())
        // With the flag off, the variable is still read and gives 7.
        assertEquals(7, off.getLimit())
    }
}
