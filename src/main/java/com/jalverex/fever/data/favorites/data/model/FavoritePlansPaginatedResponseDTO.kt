package com.jalverex.fever.data.favorites.data.model

import com.squareup.moshi.Json
import favoriteplan.FavoritePlansPage

/**
 * A null nextPage is passed through unchanged to the domain page, and every result is mapped with
 * none dropped.
 */
data class FavoritePlansPaginatedResponseDTO(
    @Json(name = "next_page") val nextPage:Int?,
    @Json(name = "results") val result: List<FavoritePlanDTO>,
    @Json(name = "total_count") val totalCount: Int
){
    fun toDomain(): FavoritePlansPage =
        FavoritePlansPage(
            nextPage = nextPage,
            result = result.map { it.toDomain() },
            totalCount = totalCount
        )
}
