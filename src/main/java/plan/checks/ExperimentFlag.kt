/*
 * Defines a yes/no experiment switch that takes no inputs.
 */
package plan.checks

interface ExperimentFlag {
    fun isExperimentEnabled(): Boolean
}
