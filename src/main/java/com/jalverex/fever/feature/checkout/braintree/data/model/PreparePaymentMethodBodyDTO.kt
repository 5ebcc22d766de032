/*
 * Moshi request body that sends the currency as "currency".
 */
package com.jalverex.fever.feature.checkout.braintree.data.model

import com.squareup.moshi.Json

data class PreparePaymentMethodBodyDTO(
    @Json(name = "currency") private val currency: String
)
