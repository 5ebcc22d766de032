/*
 * Forwards featured-review requests for a plan to PlanRatingApi and returns its Result unchanged,
 * which may be a Success holding null.
 */
package app.data.repository

import app.remote.api.ReviewApi
import app.network.result.Result
import reviews.PlanReviewInfo
import app.api.PlanRatingApi

class RatePlanRepositoryImpl(private val ratePlanService: PlanRatingApi) : ReviewApi {

    override suspend fun getFeaturedReviewInfo(planId: String): Result<PlanReviewInfo?> {
        return ratePlanService.getFeaturedReviewInfo(planId)
    }
}
