package com.jalverex.fever.data.carousel.data.data.model

import Fz.g_2
import movietype.MovieType
import movietype.toDomain
import movie.Movie
import com.jalverex.fever.data.plan.data.model.plan.ActionItemDTO
import com.jalverex.fever.data.plan.data.model.plan.toActionItem as toDomain

/**
 * The JSON field names are fixed by the annotations; Kotlin property names may differ.
 */
data class MovieDTO(
    @g_2(name = "id") val id: Long,
    @g_2(name = "name") val name: String,
    @g_2(name = "cover_image") val coverImage: String,
    @g_2(name = "action") val action: ActionItemDTO,
    @g_2(name = "advisory_rating") val advisoryRating: String,
    @g_2(name = "runtime_minutes") val runtimeMinutes: Int?,
    @g_2(name = "type") val type: MovieType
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
