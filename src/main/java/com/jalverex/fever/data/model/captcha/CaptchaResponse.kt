/*
 * Moshi model for a captcha check reply, mapping the JSON success flag.
 */
package com.jalverex.fever.data.model.captcha

import com.squareup.moshi.Json

data class CaptchaResponse(
    @Json(name = "success")
    val isSuccessful: Boolean
)
