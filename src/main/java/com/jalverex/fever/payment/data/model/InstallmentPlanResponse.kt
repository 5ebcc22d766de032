/*
 * Moshi-generated response model for one installment plan, converted field by field into the
 * domain InstallmentPlan.
 */
package com.jalverex.fever.payment.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment.tokenization.InstallmentPlan

@JsonClass(generateAdapter = true)
data class InstallmentPlanResponse(
    @Json(name = "count") val count: Int,
    @Json(name = "total_price") val total: Double,
    @Json(name = "fee") val fee: Double,
    @Json(name = "total_fee") val totalFee: Double,
    @Json(name = "price_per_interval") val pricePerUnit: Double,
    @Json(name = "terms_and_conditions_url") val termsAndConditionsUrl: String,
    @Json(name = "effective_annual_rate") val effectiveAnnualRate: Double?
) {
    /**
     * Passes arguments positionally in declaration order, so reordering either constructor's
     * parameters silently swaps same-typed Double values such as fee and totalFee.
     */
    fun toInstallmentPlan() = InstallmentPlan(
        count,
        total,
        fee,
        totalFee,
        pricePerUnit,
        termsAndConditionsUrl,
        effectiveAnnualRate
    )
}
