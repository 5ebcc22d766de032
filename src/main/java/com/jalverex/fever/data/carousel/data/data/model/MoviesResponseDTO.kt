package com.jalverex.fever.data.carousel.data.data.model

import Fz.g_2

/**
 * Holds the list under the "results" key, which is read into movies.
 */
data class MoviesResponseDTO(
    @g_2(name = "results") val movies: List<MovieDTO>
)
