/*
 * Converts a price entry parsed by Moshi under the JSON keys in the companion object into the
 * domain PriceInfo, picking a price type and narrowing the amount to Float.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.squareup.moshi.Json
import rating.PriceInfo

data class PlanPriceInfo44DTO(
    @Json(name = TYPE)
    private val type: String,

    @Json(name = CURRENCY)
    private val currency: String,

    @Json(name = AMOUNT)
    private val amount: Double?
) {

    fun toPriceInfo(): PriceInfo {

        // The type is uppercased before matching the enum names, so "from" yields FROM and any
        // unrecognised value falls back to FREE.
        val priceType = when (type.uppercase()) {
            PriceInfo.PriceType.FROM.name -> PriceInfo.PriceType.FROM
            PriceInfo.PriceType.SINGLE.name -> PriceInfo.PriceType.SINGLE
            else -> PriceInfo.PriceType.FREE
        }

        return PriceInfo(
            type = priceType,
            currency = currency,
            amount = amount?.toFloat()
        )
    }


    companion object {
        private const val TYPE = "type"
        private const val CURRENCY = "currency"
        private const val AMOUNT = "amount"
    }
}
