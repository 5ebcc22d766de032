/*
 * Declares the Retrofit call that posts a search query to the plan endpoint and returns a page of
 * searched plans.
 */
package com.jalverex.fever.data.search.data.api

import com.jalverex.fever.data.search.data.model.SearchQueryDTO
import com.jalverex.fever.data.search.data.model.SearchedPlansResponseDTO
import com.jalverex.fever.data.search.data.model.skeleton.ItemContentDTO
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchAPI {
    /**
     * The result type is nullable, so callers must handle a null page.
     */
    @POST("plan/")
    suspend fun searchPlans(@Body body: SearchQueryDTO): SearchedPlansResponseDTO<ItemContentDTO.SearchedPlans>?
}
