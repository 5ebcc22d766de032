/*
 * Moshi request body carrying the OTP code to verify, sent as otp.
 */
package com.jalverex.fever.data.phonenumber.data.model.body

import com.squareup.moshi.Json

data class VerifyPhoneNumberOtpBody(
    @Json(name = "otp")
    val otp: String
)
