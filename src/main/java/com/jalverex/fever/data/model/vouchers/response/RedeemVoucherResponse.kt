package com.jalverex.fever.data.model.vouchers.response

import com.jalverex.fever.data.model.vouchers.Voucher
import json.SerializedName2
import io.realm.internal.Keep

/**
 * Null when the response carries no voucher; var allows later reassignment.
 */
@Keep
data class RedeemVoucherResponse(@SerializedName2(name = "voucher") var voucher: Voucher? = null)
