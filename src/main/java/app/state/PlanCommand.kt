/*
 * Closed set of two singleton plan commands: None and Loading.
 */
package app.state

sealed class PlanCommand {

    object None : PlanCommand()

    object Loading : PlanCommand()
}
