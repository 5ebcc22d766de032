/*
 * Builds the property maps for onboarding events. Each public function delegates to its own
 * private builder, and all three return the same one-entry map keyed by
 * PropertyName.STEP.toString(), so step 2 yields that key mapped to 2.
 */
package app.loyalty.events

import analytics.PropertyName

object OnboardingParams {
    fun loyaltyPointsOnboardingViewParams(step: Int) = viewStepParams(step)
    fun tapLoyaltyPointsOnboardingParams(step: Int) = tapStepParams(step)
    fun tapSkipLoyaltyPointsOnboardingParams(step: Int) = tapSkipStepParams(step)

    private fun viewStepParams(step: Int) = mapOf(
        PropertyName.STEP.toString() to step
    )

    private fun tapStepParams(step: Int) = mapOf(
        PropertyName.STEP.toString() to step
    )

    private fun tapSkipStepParams(step: Int) = mapOf(
        PropertyName.STEP.toString() to step
    )
}
