/*
 * Single on/off check, implemented by ExperimentFeatureToggle through a feature flag.
 */
package experiments.plan

interface TicketReleaseConditionChecker {
    fun isEnabled(): Boolean
}
