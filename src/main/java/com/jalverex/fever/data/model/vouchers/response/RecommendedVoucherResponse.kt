/*
 * Holds an optional recommended voucher and a flag for applying it automatically, defaulting to
 * null and false.
 */
package com.jalverex.fever.data.model.vouchers.response

import androidx.annotation.Keep
import com.jalverex.fever.data.model.vouchers.Voucher
import com.squareup.moshi.Json

@Keep
data class RecommendedVoucherResponse(
    @Json(name = "recommended_voucher") val recommendedVoucher: Voucher? = null,
    @Json(name = "auto_apply") val autoApply: Boolean = false
)
