package component

import app.feed3.ReviewActionResolver
import app.feed3.ReviewActionResolverImpl
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

/** The post-plan rating's collaborators: which step follows a rating. */
class ReviewModuleComponent(private val experimentManager: ExperimentManager = GlobalContext.get().get()) {
    fun getPostRatingPlanActionUseCase(): ReviewActionResolver = ReviewActionResolverImpl(experimentManager)
}
