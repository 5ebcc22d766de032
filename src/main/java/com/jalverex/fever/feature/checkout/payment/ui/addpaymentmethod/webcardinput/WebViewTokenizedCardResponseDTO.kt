/*
 * Wraps the web card input response, whose payload key holds the tokenized card payload, either a
 * success or an error.
 */
package com.jalverex.fever.feature.checkout.payment.ui.addpaymentmethod.webcardinput

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class WebViewTokenizedCardResponseDTO(
    @Json(name = "payload") val webViewTokenizedCardPayload: WebViewTokenizedCardPayload
)
