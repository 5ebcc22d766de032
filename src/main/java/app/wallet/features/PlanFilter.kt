package app.wallet.features

/**
 * Small helper interface in order to simplify the matching of the plan ids
 */
interface PlanFilter {

    /**
     * Returns true when at least one of the given plan ids is accepted.
     */
    fun matchesAnyPlan(planIds: List<String>) : Boolean
}
