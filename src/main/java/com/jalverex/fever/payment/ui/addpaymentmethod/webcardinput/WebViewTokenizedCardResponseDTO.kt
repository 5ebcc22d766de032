/*
 * Wraps the tokenized-card payload found under the JSON "payload" key, and its status chooses the
 * payload's subtype.
 */
package com.jalverex.fever.payment.ui.addpaymentmethod.webcardinput

import io.realm.internal.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WebViewTokenizedCardResponseDTO(
    @Json(name = "payload")
    val webViewTokenizedCardPayload: WebViewTokenizedCardPayload
)
