/*
 * Declares the Retrofit call that fetches trending-plan filters for one city as a suspending
 * request.
 */
package com.jalverex.fever.data.common.filters.data.api

import com.jalverex.fever.data.common.filters.data.model.FiltersResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface FiltersApi {

    @GET("api/4.1/plans/trending/{city_id}/filters/")
    suspend fun getFilters(
        @Path("city_id") cityId: String
    ): FiltersResponse
}
