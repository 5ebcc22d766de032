/*
 * Declares one suspending call for a plan's featured review info. The Result it returns may hold
 * null.
 */
package app.remote.api

import app.network.result.Result
import reviews.PlanReviewInfo

interface ReviewApi {
    suspend fun getFeaturedReviewInfo(planId: String): Result<PlanReviewInfo?>
}
