/*
 * Moshi model pairing a country's iso2 code with its dial code string.
 */
package com.jalverex.fever.data.phonenumber.data.model.dto

import com.squareup.moshi.Json

data class PhonePrefixDto(
    @Json(name = "iso2")
    val iso2: String,
    @Json(name = "dial_code")
    val dialCode: String
)
