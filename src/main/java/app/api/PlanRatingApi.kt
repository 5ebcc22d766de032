/*
 * Suspending contract for plan reviews: the featured review info, whether to rate, and sending a
 * rating.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.rate.RatePlan
import reviews.PlanReviewInfo

interface PlanRatingApi {

    suspend fun getFeaturedReviewInfo(planId: String): Result<PlanReviewInfo?>

    /**
     * The wrapped RatePlan may be null.
     */
    suspend fun shouldRatePlan(): Result<RatePlan?>

    /**
     * comment defaults to an empty string and also accepts null.
     */
    suspend fun sendPlanRating(
        ticketId: Long,
        rating: Int,
        comment: String? = ""
    ): Result<Boolean>
}
