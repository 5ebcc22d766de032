/*
 * Moshi request body for registering a number, serialized as phone_number.
 */
package com.jalverex.fever.data.phonenumber.data.model.body

import com.squareup.moshi.Json

data class RegisterPhoneNumberBody(
    @Json(name = "phone_number")
    val phoneNumber: String
)
