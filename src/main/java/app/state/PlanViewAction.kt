/*
 * Plan view actions: start with a plan id, hide, or show.
 */
package app.state

sealed class PlanViewAction {

    data class InitView(val planId: String) : PlanViewAction()

    data object Hide : PlanViewAction()

    data object Show : PlanViewAction()
}
