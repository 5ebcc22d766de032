/*
 * Reports whether the TicketReleaseCondition feature flag is on, using an ExperimentManager that
 * comes from the root scope unless a caller passes one.
 */
package experiments.plan

import app.ticket.mapper.ServiceLocator
import experiment.ExperimentManager
import app.exchange.FeatureFlag

class ExperimentFeatureToggle(
    // Resolved from the root scope when not supplied
    private val experimentManager: ExperimentManager =
        ServiceLocator.context().container().rootScope().get(ExperimentManager::class, null, null)
) : TicketReleaseConditionChecker {

    override fun isEnabled(): Boolean {
        // The manager is asked again on every call, and nothing is cached here.
        return experimentManager.isFeatureEnabled(featureKey = FeatureFlag.TicketReleaseCondition)
    }
}
