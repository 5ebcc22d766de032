/*
 * Price record for a plan detail, read by Moshi. It is mapped into PriceInfo by matching its type
 * string against PriceType enum names.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.squareup.moshi.Json
import rating.PriceInfo

data class PlanDetailPriceInfoDTO(
    @Json(name = "type")
    val type: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "amount")
    val amount: Double?,
) {

    fun toPriceInfo() =
        PriceInfo(
            // Unknown price types fall back to FREE
            type = when (this.type.uppercase()) {
                // The type is upper-cased first, so "from" or "From" still matches FROM. Only FROM
                // and SINGLE are matched by name, and a null amount stays null.
                PriceInfo.PriceType.FROM.name -> PriceInfo.PriceType.FROM
                PriceInfo.PriceType.SINGLE.name -> PriceInfo.PriceType.SINGLE
                else -> PriceInfo.PriceType.FREE
            },
            currency = this.currency,
            amount = this.amount?.toFloat(),
        )
}
