/*
 * Moshi request body for creating a Pix payment intent. The coupon code may be null.
 */
package com.jalverex.fever.feature.checkout.stripe.data.model

import com.squareup.moshi.Json

data class CreatePixPaymentIntentBody(
    @Json(name = "api_version")
    val apiVersion: String,
    @Json(name = "payment_method_type")
    val type: String,
    @Json(name = "coupon_code")
    val voucherCode: String?
)
