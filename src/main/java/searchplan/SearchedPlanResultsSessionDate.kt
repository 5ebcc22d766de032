/*
 * Defines the session date toggle with its title key and isActive set to false.
 */
package searchplan

data object SearchedPlanResultsSessionDate : app.control.Toggle() {
    override val title: String = "AVAILABLE_SESSION_ANDROID"
    override val isActive: Boolean = false
}
