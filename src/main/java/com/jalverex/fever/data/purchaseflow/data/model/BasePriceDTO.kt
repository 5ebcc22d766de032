/*
 * Moshi-mapped amount and currency; the empty companion object lets extension functions attach to
 * the type.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BasePriceDTO(
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "currency")
    val currency: String,
) {
    companion object
}
