/*
 * Moshi body with payment token, method type and installment count; the card token is nullable.
 */
package com.jalverex.fever.payment.data.model

import com.squareup.moshi.Json

data class ConfirmPaymentBody(
    @Json(name = "payment_token_id") val paymentTokenId: String,
    @Json(name = "payment_method_type") val paymentMethodType: String,
    @Json(name = "installments_count") val count: Int,
    @Json(name = "card_token_id") val cardToken: String?
)
