package com.jalverex.fever.feature.checkout.phonepe.data.model

import com.squareup.moshi.Json

/** The PhonePe page where the user pays the cart. */
class PhonePeClientTokenResponseDTO(
    @Json(name = "redirect_url") val redirectUrl: String,
)
