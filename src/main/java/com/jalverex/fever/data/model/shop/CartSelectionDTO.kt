package com.jalverex.fever.data.model.shop

import com.squareup.moshi.Json

/** The seating selection a cart is made from, by the token the seating map gave. */
data class CartSelectionDTO(
    @Json(name = "token")
    val token: String
)
