/*
 * Contract for the loyalty onboarding decision; ExperimentLoyaltyOnboardingGate answers it with a
 * one-shot flag.
 */
package app.feed.viewmodel

interface LoyaltyOnboardingGate {
    fun shouldShow(): Boolean
}
