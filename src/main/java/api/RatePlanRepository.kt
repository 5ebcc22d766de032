/*
 * Wraps the rate-plan endpoints behind the plan rating interface, running each request through
 * BaseService's apiCall to get a Result. Sending a rating throws HttpException on a non-successful
 * response and maps success to true. Review data is mapped to PlanReviewInfo, and the should-rate
 * check logs only unexpected failures.
 */
package api

import app.api.PlanRatingApi
import app.network.result.Result
import app.network.result.mapSuspend
import app.network.result.onFailure
import app.network.service.BaseService
import com.jalverex.fever.data.api.RatePlanApi
import com.jalverex.fever.data.model.rate.RatePlan
import com.jalverex.fever.data.model.rate.RatePostPlanBody
import events.plan.mapping.toPlanReviewInfo
import java.io.IOException
import logging.LogPriority
import logging.Logger
import org.koin.core.context.GlobalContext
import reviews.PlanReviewInfo
import retrofit2.HttpException

/**
 * The default logger is fetched from Koin's global context, so Koin must be started before
 * building this without passing a logger.
 */
class RatePlanRepository(
    private val api: RatePlanApi,
    private val logger: Logger = GlobalContext.get().get()
) : BaseService(), PlanRatingApi {

    /**
     * The response body is discarded, so a successful result always carries true.
     */
    override suspend fun sendPlanRating(planId: Long, rating: Int, review: String?): Result<Boolean> =
        apiCall { api.sendPlanRating(planId, RatePostPlanBody(rating, review)).also { if (!it.isSuccessful) throw HttpException(it) } }
            .mapSuspend { true }

    override suspend fun getFeaturedReviewInfo(planId: String): Result<PlanReviewInfo> =
        apiCall { api.getFeaturedReviewInfo(planId = planId) }
            .mapSuspend { it.toPlanReviewInfo() }


    override suspend fun shouldRatePlan(): Result<RatePlan> =
        apiCall { api.shouldRatePlan() }
            .onFailure { error ->
                when {
                    // Failures are matched by the exception's cause: a 404 HttpException cause
                    // counts as not found and is not logged.
                    error.isNotFound() -> {
                        // Do nothing
                    }
                    // A cause that is an IOException with the exact message "Canceled" counts as a
                    // cancellation and is not logged.
                    error.isCanceled() -> {
                        // Do nothing
                    }
                    else -> logger.log(
                        "shouldRatePlan failed with unexpected error: ${error.exception?.message}",
                        LogPriority.TRACE
                    )
                }
            }

    /**
     * Checks if the error is an Http not found (404) error.
     */
    private fun Result.Error<RatePlan>.isNotFound() =
        ((exception?.cause as? HttpException)?.code() == 404)

    /**
     * Checks if the error is a cancelation.
     */
    private fun Result.Error<RatePlan>.isCanceled() =
        (exception?.cause is IOException && exception?.cause?.message == "Canceled")
}
