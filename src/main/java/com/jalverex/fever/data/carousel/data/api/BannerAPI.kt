/*
 * Declares a Retrofit GET call that takes its full address from the caller, sends free-form query
 * parameters and returns the parsed banner list.
 */
package com.jalverex.fever.data.carousel.data.api

import com.jalverex.fever.data.carousel.data.data.model.BannerResponseDTO
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BannerAPI {
    @GET
    suspend fun getCarouselBanners(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): BannerResponseDTO
}
