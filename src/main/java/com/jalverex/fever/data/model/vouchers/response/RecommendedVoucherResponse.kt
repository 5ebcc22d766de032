package com.jalverex.fever.data.model.vouchers.response

import androidx.annotation.Keep
import com.jalverex.fever.data.model.vouchers.Voucher
import json.SerializedName2

/**
 * Defaults keep a response without these keys valid: no recommendation and no auto apply.
 */
@Keep
data class RecommendedVoucherResponse(
    @SerializedName2(name = "recommended_voucher") val recommendedVoucher: Voucher? = null,
    @SerializedName2(name = "auto_apply") val autoApply: Boolean = false
)
