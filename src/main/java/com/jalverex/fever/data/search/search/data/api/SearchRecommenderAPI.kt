package com.jalverex.fever.data.search.search.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import com.jalverex.fever.data.search.search.data.model.skeleton.SearchSkeletonDTO

/**
 * Search skeleton data comes from the recommender service rather than from the plan search
 * endpoints.
 */
interface SearchRecommenderAPI {
    /**
     * Get the initial data for the search screen.
     * Note: this endpoint is declared in the Recommender API
     */
    @GET("recommender-api/pre_search/")
    suspend fun getSearchSkeleton(@Query("city_code") cityCode: String): SearchSkeletonDTO
}
