/*
 * Checks ExperimentPlanFilter.matchesAnyPlan for plans 101 and 102 against four flag setups. Each
 * setup is an ExperimentManager that answers the DorraLio flag and a plan-id list.
 */
package app.wallet

import app.control.Control
import app.control.Toggle
import app.control.Variable
import app.wallet.features.ExperimentPlanFilter
import app.wallet.features.WalletFeature
import config.ConfigResponse
import experiment.ExperimentManager
import org.junit.Assert.assertEquals
import org.junit.Test

/** The wallet is offered for a plan when its flag is on and the flag's plan list names the plan or is empty. */
class WalletPlanFilterTest {
    private class Flags(val on: Boolean, val planIds: List<Any>) : ExperimentManager {
        override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = on && featureKey == WalletFeature.DorraLio
        /**
         * Every variable is answered with the plan ids under that variable's own title.
         */
        override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? =
            ConfigResponse(mapOf(featureVariable.title to planIds))
        override fun getExperimentVariation(experimentKey: Control) = ""
    }

    @Test
    fun planIdsOfTheFlagDecide() {
        val plans = listOf("101", "102")
        assertEquals(
            listOf(true, true, false, false),
            listOf(Flags(true, listOf("102", 7)), Flags(true, emptyList()), Flags(true, listOf("201")), Flags(false, emptyList()))
                .map { ExperimentPlanFilter(it).matchesAnyPlan(plans) },
        )
    }
}
