/*
 * Carries a map viewport as its northeast and southwest corners, which can be turned into domain
 * MapBounds or written back to a JSON string.
 */
package com.jalverex.fever.data.search.map.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import di.DependencyContainer
import domain.MapBounds

@Keep
@JsonClass(generateAdapter = true)
data class ViewPortDTO(
    @Json(name = "northeast")
    val northEast: LatLngDTO,
    @Json(name = "southwest")
    val southwest: LatLngDTO
) {

    fun toDomain(): MapBounds = MapBounds(
        northEast = northEast.toDomain(),
        southwest = southwest.toDomain()
    )

    fun toJson(): String {
        // Fetches the Moshi instance from DependencyContainer on each call, and JSON keys follow
        // the @Json names.
        val adapter = DependencyContainer.get().get<Moshi>().adapter(ViewPortDTO::class.java)
        return adapter.toJson(this)
    }
}
