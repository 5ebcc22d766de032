package com.jalverex.fever.data.model.shop

import serialization.SerializedName2

/** The seating selection a cart is made from, by the token the seating map gave. */
data class CartSelectionDTO(
    @SerializedName2(name = "token")
    val token: String
)
