/*
 * Functional interface, usable as a lambda, that decides whether a plan id qualifies.
 */
package app.exchange

fun interface PlanChecker {
    fun isPlanEligible(planId: Long): Boolean
}
