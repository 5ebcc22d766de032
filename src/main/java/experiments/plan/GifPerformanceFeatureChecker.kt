/*
 * Contract answering whether a plan id has a feature on; ExperimentPlanFlag implements it.
 */
package experiments.plan

interface GifPerformanceFeatureChecker {
    fun isPlanEnabled(planId: String): Boolean
}
