/*
 * Moshi model of a price amount and its currency. toPrice maps it to checkout BasePrice.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BasePriceDTO(
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "currency")
    val currency: String
) {
    /**
     * Empty, so extension functions can be declared on the companion.
     */
    companion object
}
