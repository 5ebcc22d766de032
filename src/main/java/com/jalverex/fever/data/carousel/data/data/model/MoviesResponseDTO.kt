/*
 * Holds the JSON "results" array of a movies response as MovieDTO objects.
 */
package com.jalverex.fever.data.carousel.data.data.model

import com.squareup.moshi.Json

data class MoviesResponseDTO(
    @Json(name = "results") val movies: List<MovieDTO>
)
