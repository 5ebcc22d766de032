/*
 * Moshi-mapped payment token reply, where @Keep stops code shrinking from removing the class.
 */
package com.jalverex.fever.feature.checkout.jalvenex.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class JalvenexPaymentTokenDTO(
    @Json(name = "transaction_id") val transactionId: String,
    @Json(name = "session_token") val sessionToken: String,
)
