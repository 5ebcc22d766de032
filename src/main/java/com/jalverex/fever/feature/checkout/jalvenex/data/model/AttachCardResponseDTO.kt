/*
 * Moshi-mapped reply to attaching a card, holding its token, brand and last four digits.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.model

import com.squareup.moshi.Json

class AttachCardResponseDTO(
    @Json(name = "token") val token: String,
    @Json(name = "brand") val brand: String,
    @Json(name = "last_four") val last4: String,
)
