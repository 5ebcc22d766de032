package com.jalverex.fever.feature.checkout.payu.data.model

import com.squareup.moshi.Json

/** The PayU payment created for a cart, confirmed later under this id. */
class PayUClientTokenDTO(
    @Json(name = "payment_id") val paymentId: String,
)
