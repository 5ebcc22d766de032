/*
 * Declares a Retrofit GET that fetches the pre-search skeleton for one city, sending the city code
 * as a query parameter.
 */
package com.jalverex.fever.data.search.data.api

import com.jalverex.fever.data.search.data.model.skeleton.SearchSkeletonDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchRecommenderAPI {
    /**
     * Result may be null.
     */
    @GET("recommender-api/pre_search/")
    suspend fun getSearchSkeleton(@Query("city_code") cityCode: String): SearchSkeletonDTO?
}
