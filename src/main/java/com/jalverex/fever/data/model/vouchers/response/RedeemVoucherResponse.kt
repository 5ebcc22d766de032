/*
 * Result of redeeming a voucher, whose voucher is mutable and null by default.
 */
package com.jalverex.fever.data.model.vouchers.response

import com.jalverex.fever.data.model.vouchers.Voucher
import com.squareup.moshi.Json
import io.realm.internal.Keep

@Keep
data class RedeemVoucherResponse(@Json(name = "voucher") var voucher: Voucher? = null)
