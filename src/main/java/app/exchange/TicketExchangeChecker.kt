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
        override val key: String
            get() = "TICKET_SELF_EXCHANGE"
        val planIdsOption = object : Variable {
            override val key: String
                get() = "plan_ids"
            override val value: ValueType
                get() = ValueType.String
        }
    }


    /**
     * A missing or non-string config value means no plan matches.
     */
    private fun hasPlanId(planId: Long): Boolean {
        val planIdsString = experimentManager.getValue(ExchangeConfig,ExchangeConfig.planIdsOption)
                as? String ?: return false
        // Entries are trimmed, so "12, 34" matches plan 34; matching is by exact decimal text.
        return planIdsString.split(",").map { it.trim() }.contains(planId.toString())
    }

    override fun isPlanEligible(planId: Long): Boolean {
        // The plan list is checked before the toggle, so an unlisted plan never queries isEnabled.
        return hasPlanId(planId) && experimentManager.isEnabled(ExchangeConfig)
    }
}
