/*
 * Groups the dependencies the home screens need behind one interface: loyalty and review
 * resolvers, a fragment factory, experiment-backed feature checkers and an analytics tracker.
 */
package homefragments

import analytics.AnalyticsTracker
import app.feed3.LoyaltyPromptUseCase
import app.feed3.LoyaltyStateMapper
import app.feed3.LoyaltyTypeResolver
import app.feed3.ReviewActionResolver
import featureflags.ExperimentFeatureChecker
import featureflags.GifPerformanceFeatureChecker
import featureflags.PlanFlagChecker

interface FeatureProvider {

    /**
     * Property names do not match their types, so go by the declared type. For example,
     * searchRepository yields an experiment feature checker.
     */
    val feedRepository: LoyaltyTypeResolver
    val planRepository: LoyaltyStateMapper
    val experimentRepository: ReviewActionResolver
    val cacheStore: LoyaltyPromptUseCase
    val fragmentFactory: FragmentFactory
    val searchRepository: ExperimentFeatureChecker
    val sessionDateRepository: GifPerformanceFeatureChecker
    val analyticsTracker: AnalyticsTracker
    val searchPreferences: PlanFlagChecker
}
