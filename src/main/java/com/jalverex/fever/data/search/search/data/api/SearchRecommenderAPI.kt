package com.jalverex.fever.data.search.search.data.api

import CE.f_2
import CE.t_2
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
    @f_2("recommender-api/pre_search/")
    suspend fun getSearchSkeleton(@t_2("city_code") cityCode: String): SearchSkeletonDTO
}
