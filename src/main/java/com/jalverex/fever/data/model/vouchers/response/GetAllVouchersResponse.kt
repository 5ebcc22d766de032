/*
 * Wraps the vouchers read from the available_vouchers key in a list that cannot be null.
 */
package com.jalverex.fever.data.model.vouchers.response

import androidx.annotation.Keep
import com.jalverex.fever.data.model.vouchers.Voucher
import com.squareup.moshi.Json

@Keep
data class GetAllVouchersResponse(
    @Json(name = "available_vouchers") val availableVouchers: List<Voucher>
)
