package app.wallet.features

import config.ConfigResponse
import experiment.ExperimentManager

/**
 * Specific implementation of the plan filter that works with the [ExperimentManager] in order to
 * retrieve the config information
 */
class ExperimentPlanFilter(
    private val experimentManager: ExperimentManager
) : PlanFilter {

    /**
     * Both the feature toggle and the plan id list must pass; a disabled feature short-circuits
     * the config lookup.
     */
    override fun matchesAnyPlan(planIds: List<String>): Boolean {
        return experimentManager.isFeatureEnabled(WalletFeature.DorraLio) &&
                hasMatchingPlanIds(planIds)
    }

    // An empty plan id list in the config matches every plan.
    fun hasMatchingPlanIds(planIds: List<String>): Boolean {
        // A variant that is not a ConfigResponse, or has null params, yields false. A non-string
        // entry is dropped, so config ["a", 1] with plans ["a"] matches.
        return (
                experimentManager.getFeatureVariable(
                    WalletFeature.DorraLio,
                    WalletFeature.DorraLio.DorraLioParam.PlanIds
                ) as? ConfigResponse)
            ?.let { response ->
                (response.params?.getOrDefault(
                    "plan_ids",
                    emptyList<Any>()
                ) as List<*>?)
                    ?.mapNotNull { it as? String }
                    ?.let { it.isEmpty() or it.intersect(planIds.toSet()).isNotEmpty() }
            } ?: false
    }
}
