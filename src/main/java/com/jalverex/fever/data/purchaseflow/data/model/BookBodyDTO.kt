/*
 * Sealed base for booking request bodies, with nested payment-attempt metadata sent under a
 * snake_case key.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

sealed class BookBodyDTO {

    data class PaymentMetadataDTO(
        @Json(name = "payment_attempt_id")
        val paymentAttemptId: String?
    )

}
