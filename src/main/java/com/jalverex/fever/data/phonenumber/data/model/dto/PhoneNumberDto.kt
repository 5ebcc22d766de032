/*
 * Moshi model of the stored phone number and whether it is verified.
 */
package com.jalverex.fever.data.phonenumber.data.model.dto

import com.squareup.moshi.Json

data class PhoneNumberDto(
    @Json(name = "phone")
    val phone: String,
    @Json(name = "is_verified")
    val isVerified: Boolean
)
