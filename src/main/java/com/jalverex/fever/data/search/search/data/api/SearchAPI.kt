/*
 * Retrofit interface that posts a search query as the request body to one of two plan search
 * endpoints and returns a page of searched plans; the two methods differ only in path.
 */
package com.jalverex.fever.data.search.search.data.api

import retrofit2.http.Body
import retrofit2.http.POST
import com.jalverex.fever.data.search.search.data.model.SearchQueryDTO
import com.jalverex.fever.data.search.search.data.model.SearchedPlansResponseDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.ItemContentDTO

internal interface SearchAPI {

    @POST("v2/plan/")
    suspend fun searchPlans(
        @Body query: SearchQueryDTO
    ): SearchedPlansResponseDTO<ItemContentDTO.SearchedPlan>

    @POST("v3/plan/")
    suspend fun searchPlansV3(
        @Body query: SearchQueryDTO
    ): SearchedPlansResponseDTO<ItemContentDTO.SearchedPlan>
}
