/*
 * Supplies the home feature dependencies, building each one inside its getter, so every read
 * returns a new instance rather than a cached one. By default, the session preferences and
 * experiment manager are fetched from the global Koin container. Koin must therefore be started
 * before the no-argument constructor runs, unless both arguments are passed in. The one experiment
 * manager is shared by the review resolver and by all three feature checkers, so they all read the
 * same experiment state.
 */
package homefragments

import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerImpl
import app.feed3.LoyaltyPromptUseCase
import app.feed3.LoyaltyStateMapper
import app.feed3.LoyaltyStateMapperImpl
import app.feed3.LoyaltyTypeResolver
import app.feed3.ReviewActionResolver
import app.feed3.ReviewActionResolverImpl
import experiment.ExperimentManager
import featureflags.ExperimentFeatureChecker
import featureflags.ExperimentFeatureCheckerImpl
import featureflags.GifPerformanceFeatureChecker
import featureflags.GifPerformanceFeatureCheckerImpl
import featureflags.PlanFlagChecker
import featureflags.PlanFlagCheckerImpl
import org.koin.core.context.GlobalContext
import preferences.PlanPreferences
import session.SessionPreferences

public class FeatureProviderImpl(
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val experimentManager: ExperimentManager = GlobalContext.get().get()
) : FeatureProvider {

    private val planPreferences = PlanPreferences()

    /**
     * This is a getter, not an initializer, so two reads give two separate resolvers that share no
     * state.
     */
    override val feedRepository: LoyaltyTypeResolver
        get() = LoyaltyTypeResolver()
    override val planRepository: LoyaltyStateMapper
        get() = LoyaltyStateMapperImpl()
    /**
     * Built on the same injected experiment manager as the checkers below.
     */
    override val experimentRepository: ReviewActionResolver
        get() = ReviewActionResolverImpl(experimentManager)
    override val cacheStore: LoyaltyPromptUseCase
        get() = LoyaltyPromptUseCase()
    /**
     * A new factory is built on each read, but the factory has no fields, so this only costs an
     * allocation.
     */
    override val fragmentFactory: FragmentFactory
        get() = FragmentFactoryImpl()
    override val searchRepository: ExperimentFeatureChecker
        get() = ExperimentFeatureCheckerImpl(
            experimentManager
        )
    override val sessionDateRepository: GifPerformanceFeatureChecker
        get() = GifPerformanceFeatureCheckerImpl(
            experimentManager
        )
    override val analyticsTracker: AnalyticsTracker
        get() = AnalyticsTrackerImpl()
    override val searchPreferences: PlanFlagChecker
        get() = PlanFlagCheckerImpl(
            experimentManager
        )

}
