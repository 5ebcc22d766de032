/*
 * Pairs an on/off check with an integer limit; ExperimentPlanQuota implements both.
 */
package experiments.plan

interface PlanQuota {
    fun isEnabled(): Boolean
    fun getLimit(): Int
}
