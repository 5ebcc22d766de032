package com.jalverex.fever.data.search.search.data.api

import CE.a_2
import CE.o_2
import com.jalverex.fever.data.search.search.data.model.SearchQueryDTO
import com.jalverex.fever.data.search.search.data.model.SearchedPlansResponseDTO
import com.jalverex.fever.data.search.search.data.model.skeleton.ItemContentDTO

internal interface SearchAPI {

    /**
     * Both endpoints take the same query body and return the same response shape, so a caller can
     * switch between them without remapping.
     */
    @o_2("v2/plan/")
    suspend fun searchPlans(
        @a_2 query: SearchQueryDTO
    ): SearchedPlansResponseDTO<ItemContentDTO.SearchedPlan>

    @o_2("v3/plan/")
    suspend fun searchPlansV3(
        @a_2 query: SearchQueryDTO
    ): SearchedPlansResponseDTO<ItemContentDTO.SearchedPlan>
}
