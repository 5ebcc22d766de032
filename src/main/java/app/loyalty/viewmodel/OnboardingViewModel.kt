/*
 * Drives the loyalty points onboarding: it exposes a fixed list of two steps and records analytics
 * events when a step is viewed, its call to action is tapped, or it is skipped. Dismissing the
 * onboarding passes false to the loyalty repository's setEnrolled. Both dependencies default to
 * instances from the service locator and the app component, so a caller or test can pass its own
 * instead.
 */
package app.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.AnalyticsTracker

import app.loyalty.events.OnboardingEvent
import app.remote.api.LoyaltyApi2

import component.AppComponent

import com.jalverex.fever.R

import locator.ServiceLocator

import loyalty.model.OnboardingPage as OnboardingStep

class OnboardingViewModel(
    private val trackingService: AnalyticsTracker = ServiceLocator.instance
        .container().scopeRegistry().rootScope().get(AnalyticsTracker::class, null, null),
    private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository()
) : ViewModel() {

    companion object {
        /**
         * Each step pairs an image with string resource ids for the title, body and button text,
         * so the text is resolved by whoever shows it.
         */
        private val step1 = OnboardingStep(
            imageId = R.drawable.ic_loyalty_onboarding_unlock,
            title = R.string.loyalty__points_onboarding__step1_title,
            description = R.string.loyalty__points_onboarding__step1_body,
            ctaText = R.string.loyalty__points_onboarding__step1_cta
        )
        private val step2 = OnboardingStep(
            imageId = R.drawable.ic_loyalty_onboarding_explore,
            title = R.string.loyalty__points_onboarding__step2_title,
            description = R.string.loyalty__points_onboarding__step2_body,
            ctaText = R.string.loyalty__points_onboarding__step2_cta
        )
    }

    /**
     * The list is set once here and never changed afterward, so observers always get these two
     * steps in this order.
     */
    private val steps = MutableLiveData<List<OnboardingStep>>().apply {
        value = listOf(
            step1,
            step2
        )
    }
    fun getSteps(): LiveData<List<OnboardingStep>> {
        return steps
    }

    /**
     * The step number is passed into the skip event unchanged; the caller decides whether it
     * counts from zero or one.
     */
    fun trackStepDismissed(step: Int) {
        trackingService.trackAction(
            OnboardingEvent.TapOnSkipLoyaltyPointsOnboarding(step)
        )
    }

    /**
     * Uses the same step numbering as trackStepDismissed, so skip and tap events for one step can
     * be matched.
     */
    fun trackCtaTapped(step: Int) {
        trackingService.trackAction(
            OnboardingEvent.TapOnLoyaltyPointsOnboarding(step)
        )
    }

    /**
     * Sends a view event only when the screen calls it; nothing here stops the same step being
     * tracked twice.
     */
    fun trackStepViewed(step: Int) {
        trackingService.trackAction(
            OnboardingEvent.LoyaltyPointsOnboardingView(step)
        )
    }

    /**
     * Calls the repository directly and updates none of this view model's LiveData.
     */
    fun dismissOnboarding() {
        loyaltyRepository.setEnrolled(false)
    }
}
