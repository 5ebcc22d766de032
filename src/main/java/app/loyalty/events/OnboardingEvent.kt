/*
 * Defines the analytics events for the loyalty points onboarding flow: viewing a step, tapping
 * through it and skipping it. Each case takes the step number, returns a fixed event name and
 * builds its superProperties once from OnboardingParams, so the step becomes a single property.
 * For example, TapOnSkipLoyaltyPointsOnboarding(3) reports tap_skip_loyalty_points_onboarding with
 * the step set to 3.
 */
package app.loyalty.events

import app.tracking.events.AnalyticsEvent

sealed class OnboardingEvent : AnalyticsEvent() {
    data class LoyaltyPointsOnboardingView(
        private val step: Int
    ) : OnboardingEvent() {
        override val eventName: String
            get() = name
        override val superProperties: Map<String, Any>
            get() = params
        private val name = "loyalty_points_onboarding_view"
        private val params = OnboardingParams.loyaltyPointsOnboardingViewParams(step)
    }
    data class TapOnLoyaltyPointsOnboarding(
        private val step: Int
    ) : OnboardingEvent() {
        override val eventName: String
            get() = name
        override val superProperties: Map<String, Any>
            get() = params
        private val name = "tap_loyalty_points_onboarding"
        private val params = OnboardingParams.tapLoyaltyPointsOnboardingParams(step)
    }
    data class TapOnSkipLoyaltyPointsOnboarding(
        private val step: Int
    ) : OnboardingEvent() {
        override val eventName: String
            get() = name
        override val superProperties: Map<String, Any>
            get() = params
        private val name = "tap_skip_loyalty_points_onboarding"
        private val params = OnboardingParams.tapSkipLoyaltyPointsOnboardingParams(step)
    }
}
