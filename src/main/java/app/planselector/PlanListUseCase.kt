/*
 * Implements PlanListFacade by reporting whether the SessionLabelInfo experiment is enabled on
 * each call.
 */
package app.planselector

import experiment.ExperimentManager

class PlanListUseCase(private val experimentManager: ExperimentManager) : PlanListFacade {
    override fun isEnabled(): Boolean = experimentManager.isFeatureEnabled(SelectorType.SessionLabelInfo)
}
