package com.jalverex.fever.data.carousel.data.api

import CE.f_2
import CE.u_2
import CE.y_2
import com.jalverex.fever.data.carousel.data.data.model.MoviesResponseDTO

/**
 * The endpoint is passed whole as a url on each call rather than fixed in an annotation.
 */
interface MoviesAPI {
    @f_2
    suspend fun getCarouselMovies(@y_2 url: String, @u_2 params: Map<String, String>): MoviesResponseDTO
}
