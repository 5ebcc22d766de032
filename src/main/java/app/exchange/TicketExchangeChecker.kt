/*
 * Decides whether a plan is eligible for ticket self-exchange using an experiment feature toggle
 * and a comma-separated plan-id variable read from it. By default, the experiment manager is taken
 * from the global Koin context.
 */
package app.exchange

import app.control.Toggle
import app.control.Variable
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

internal class TicketExchangeChecker(
    private var experimentManager: ExperimentManager =
        GlobalContext.get().get()
) : PlanChecker {

    object ExchangeConfig: Toggle() {
        override val title: String
            get() = "TICKET_SELF_EXCHANGE"
        val planIdsOption = object : Variable() {
            override val title: String
                get() = "plan_ids"
            override fun isVisible(): ValueType = ValueType.String
        }
    }


    private fun hasPlanId(planId: Long): Boolean {
        val planIdsString = experimentManager.getFeatureVariable(ExchangeConfig,ExchangeConfig.planIdsOption)
                as? String ?: return false
        // Matching is exact after trimming, so "12, 34" matches 34 but not 3 or 123.
        return planIdsString.split(",").map { it.trim() }.contains(planId.toString())
    }

    override fun isPlanEligible(planId: Long): Boolean {
        // The id list is checked first; if the variable is missing, is not a String or lacks the
        // id, the toggle is never queried and the result is false.
        return hasPlanId(planId) && experimentManager.isFeatureEnabled(ExchangeConfig)
    }
}
