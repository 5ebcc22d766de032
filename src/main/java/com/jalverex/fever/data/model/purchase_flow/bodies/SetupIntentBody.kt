/*
 * Moshi request body that sends the currency string under the JSON key currency.
 */
package com.jalverex.fever.data.model.purchase_flow.bodies

import com.squareup.moshi.Json

data class SetupIntentBody(
    @Json(name = "currency")
    val currency: String
)
