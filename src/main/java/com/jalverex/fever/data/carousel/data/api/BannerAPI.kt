package com.jalverex.fever.data.carousel.data.api

import com.jalverex.fever.data.carousel.data.data.model.BannerResponseDTO
import retrofit.GET
import retrofit.QueryMap
import retrofit.Url

interface BannerAPI {
    @GET
    suspend fun getCarouselBanners(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): BannerResponseDTO
}
