package com.jalverex.fever.feature.checkout.payu.data.model

import com.squareup.moshi.Json

/**
 * Confirms a PayU payment with a saved card (its token) or a UPI address (vpa); PayU sends the user
 * back to the redirection URL once they have authorised it.
 */
data class PayUConfirmPaymentBodyDTO(
    @Json(name = "payment_token_id") val paymentTokenId: String,
    @Json(name = "payment_method_type") val paymentMethodType: String,
    @Json(name = "redirection_url") val redirectionUrl: String,
    @Json(name = "vpa") val vpa: String?,
    @Json(name = "card_token") val cardToken: String?,
)
