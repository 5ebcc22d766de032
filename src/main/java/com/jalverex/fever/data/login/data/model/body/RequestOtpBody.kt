/*
 * Holds the phone OTP request body as a nested class; source is sent as signup_source and falls
 * back to a fixed default.
 */
package com.jalverex.fever.data.login.data.model.body

import com.squareup.moshi.Json

sealed class RequestOtpBody {

    data class Phone(
        @Json(name = "phone_number") val phone: String,
        @Json(name = "captcha_token") val captchaToken: String,
        @Json(name = "signup_source") val source: String = "fever",
    )
}
