/*
 * Carries a payer's name, email and birthdate for JSON exchange.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class JalvenexPaymentDataDTO(
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "birthdate")
    val birthdate: String
)
