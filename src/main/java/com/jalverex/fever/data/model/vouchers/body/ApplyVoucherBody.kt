/*
 * Request body that sends one voucher code under the JSON key voucher_code; the code itself may be
 * null.
 */
package com.jalverex.fever.data.model.vouchers.body

import com.jalverex.fever.data.qualifier.SerializeNulls
import com.squareup.moshi.Json
import io.realm.internal.Keep

@Keep
data class ApplyVoucherBody(@SerializeNulls @Json(name = "voucher_code") val voucherCode: String?)
