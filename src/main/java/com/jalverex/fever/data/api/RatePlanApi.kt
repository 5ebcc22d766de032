/*
 * Retrofit endpoints for the post-visit rating flow: asking whether a plan should be rated,
 * posting the rating for a ticket, and loading a plan's featured review preview.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.rate.RatePlan
import com.jalverex.fever.data.model.rate.RatePostPlanBody
import com.jalverex.fever.events.plan.data.model.PlanReviewInfoDTO
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RatePlanApi {

    @GET("api/4.1/tickets/should-rate/")
    @Headers("ExecutionWindow: 43200")
    suspend fun shouldRatePlan(): RatePlan

    /**
     * Returns the raw Response, so a non-2xx status does not throw; callers must check
     * isSuccessful themselves.
     */
    @POST("api/4.1/tickets/{ticket_id}/post-rate/")
    suspend fun sendPlanRating(
        @Path(value = "ticket_id") ticketId: Long,
        @Body ratePostPlanBody: RatePostPlanBody
    ): Response<ResponseBody>

    @GET("api/4.2/reviews/plans/{plan_id}/featured_review_answers_preview/")
    suspend fun getFeaturedReviewInfo(
        @Path(value = "plan_id") planId: String
    ): PlanReviewInfoDTO
}
