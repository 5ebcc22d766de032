/*
 * Holds one token read from the session_token JSON field; @Keep protects it from shrinking.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
class JalvenexPaymentSessionDTO(
    @Json(name = "session_token")
    val sessionToken: String
)
