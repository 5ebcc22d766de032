/*
 * Implements PlanRepository by reporting whether the SelectorQuantityMatchingRules experiment is
 * enabled, queried fresh on each call.
 */
package app.planselector

import experiment.ExperimentManager

class PlanDetailUseCase(private val experimentManager: ExperimentManager) : PlanRepository {
    override fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(SelectorType.SelectorQuantityMatchingRules)
}
