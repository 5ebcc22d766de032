/*
 * Per-plan on/off check, implemented by ExperimentPlanCheck with the screenshot-ticket flag.
 */
package experiments.plan

interface PlanFlagChecker {
    fun isPlanEnabled(planId: String): Boolean
}
