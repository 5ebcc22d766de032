/*
 * Declares a Retrofit GET call that fetches one page of plan summaries from an address and query
 * the caller supplies.
 */
package com.jalverex.fever.data.carousel.data.api

import com.jalverex.fever.data.plan.data.model.plan.PlanSummaryDTO
import model.CarouselResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CarouselAPI {

    /**
     * page is sent as the page query parameter along with the entries in params.
     */
    @GET
    suspend fun getCarouselItems(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @Query("page") page: Int
    ): CarouselResponse<PlanSummaryDTO>
}
