/*
 * Wraps the banners that Moshi reads from the response's results field.
 */
package com.jalverex.fever.data.carousel.data.data.model

import com.squareup.moshi.Json

data class BannerResponseDTO(
    @Json(name = "results")
    val results: List<BannerDTO>
)
