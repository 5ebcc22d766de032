/*
 * Declares a single isEnabled check, implemented by PlanDetailUseCase through an experiment flag.
 */
package app.planselector

interface PlanRepository {
    fun isEnabled(): Boolean
}
