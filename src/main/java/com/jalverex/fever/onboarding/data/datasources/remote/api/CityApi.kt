/*
 * Retrofit endpoints for cities: a paged list with an optional search term, and the city closest
 * to a coordinate. Both are suspend calls with nullable results.
 */
package com.jalverex.fever.onboarding.data.datasources.remote.api

import com.jalverex.fever.data.city.domain.City
import retrofit2.http.GET
import retrofit2.http.Query
import model.CarouselResponse

interface CityApi {

    @GET(
        "api/4.1/cities/"
    )
    suspend fun getCities(
        @Query("page") page: Int,
        @Query("search") search: String?
    ): CarouselResponse<City>?

    @GET(
        "api/4.3/cities/closest/"
    )
    /**
     * Longitude comes first in the parameters, and both values are sent as query strings.
     */
    suspend fun getClosestCity(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double
    ): City?
}
