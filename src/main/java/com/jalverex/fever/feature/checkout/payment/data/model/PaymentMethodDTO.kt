/*
 * Shared contract for payment method models that expose a token and optional Assets.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json

interface PaymentMethodDTO {

    @Json(name = "token")
    val token: String

    @Json(name = "assets")
    val assets: Assets?
}
