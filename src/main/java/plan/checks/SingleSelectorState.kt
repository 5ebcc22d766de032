/*
 * Defines an on/off state for single selectors that takes no inputs.
 */
package plan.checks

interface SingleSelectorState {
    fun isEnabled(): Boolean
}
