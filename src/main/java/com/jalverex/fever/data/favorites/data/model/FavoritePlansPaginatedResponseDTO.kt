package com.jalverex.fever.data.favorites.data.model

import Fz.g_2
import favoriteplan.FavoritePlansPage

/**
 * A null nextPage is passed through unchanged to the domain page, and every result is mapped with
 * none dropped.
 */
data class FavoritePlansPaginatedResponseDTO(
    @g_2(name = "next_page") val nextPage:Int?,
    @g_2(name = "results") val result: List<FavoritePlanDTO>,
    @g_2(name = "total_count") val totalCount: Int
){
    fun toDomain(): FavoritePlansPage =
        FavoritePlansPage(
            nextPage = nextPage,
            result = result.map { it.toDomain() },
            totalCount = totalCount
        )
}
