/*
 * Declares a single method reporting whether some feature is enabled.
 */
package app.planselector

interface PlanListFacade {
    fun isEnabled(): Boolean
}
