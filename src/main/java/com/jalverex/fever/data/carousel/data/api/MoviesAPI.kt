/*
 * Retrofit endpoint that fetches carousel movies. @GET has no path, so the caller's @Url supplies
 * the whole address and the map supplies the query parameters.
 */
package com.jalverex.fever.data.carousel.data.api

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.jalverex.fever.data.carousel.data.data.model.MoviesResponseDTO

interface MoviesAPI {
    @GET
    suspend fun getCarouselMovies(@Url url: String, @QueryMap params: Map<String, String>): MoviesResponseDTO
}
