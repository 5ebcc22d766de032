/*
 * Contract that exposes a payment method's string id under the JSON key id.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import com.squareup.moshi.Json

interface PaymentMethodInfo {

    @Json(name = "id")
    val id: String
}
