package com.jalverex.fever.data.carousel.data.data.model

import com.squareup.moshi.Json
import movietype.MovieType
import movietype.toDomain
import movie.Movie
import com.jalverex.fever.data.plan.data.model.plan.ActionItemDTO
import com.jalverex.fever.data.plan.data.model.plan.toActionItem as toDomain

/**
 * The JSON field names are fixed by the annotations; Kotlin property names may differ.
 */
data class MovieDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "cover_image") val coverImage: String,
    @Json(name = "action") val action: ActionItemDTO,
    @Json(name = "advisory_rating") val advisoryRating: String,
    @Json(name = "runtime_minutes") val runtimeMinutes: Int?,
    @Json(name = "type") val type: MovieType
) {
    /**
     * Returns null when the action cannot be mapped to a domain action, so a movie with such an
     * action is dropped rather than built without one; every other field is copied as is.
     */
    fun toDomain(): Movie? =
        action.toDomain()?.let { action ->
            Movie(
                id = id,
                name = name,
                coverImage = coverImage,
                action = action,
                advisoryRating = advisoryRating,
                runtimeMinutes = runtimeMinutes,
                type = type.toDomain()
            )
        }
}
