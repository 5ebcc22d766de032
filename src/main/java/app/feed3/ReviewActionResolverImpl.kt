/*
 * Picks the EmptyState shown after a review from the rating, the URL and a feature flag.
 */
package app.feed3

import app.exchange.FeatureFlag
import experiment.ExperimentManager

class ReviewActionResolverImpl(
    private val experimentManager: ExperimentManager
) : ReviewActionResolver{

    override fun resolveReviewAction(
        rating: Int,
        externalReviewUrl: String?
    ): EmptyState {
        return when {
            // Ratings of 4 and above split on external review availability. Rating 5 with a URL
            // and ShowExternalPlanReview on gives SecondEmptyState, while rating 3 always gives
            // FirstEmptyState.
            rating >= 4 -> when {
                isExternalReviewAvailable(externalReviewUrl) -> EmptyState.SecondEmptyState
                else -> EmptyState.ThirdEmptyState
            }

            else -> EmptyState.FirstEmptyState
        }
    }

    private fun isExternalReviewAvailable(
        externalReviewUrl: String?
    ): Boolean {
        return externalReviewUrl != null && experimentManager.isFeatureEnabled(FeatureFlag.ShowExternalPlanReview)
    }
}
