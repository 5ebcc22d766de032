package com.jalverex.fever.data.model.vouchers.response

import json.SerializedName2
import io.realm.internal.Keep
import java.io.Serializable

/**
 * total is non-nullable, so a response without it cannot map to a real amount; the other fields
 * may be absent.
 */
@Keep
data class ApplyDiscountResponse(
    @SerializedName2(name = "total") val total: Double,
    @SerializedName2(name = "coupon_title") val title: String?,
    @SerializedName2(name = "benefit") val benefit: String?,
    @SerializedName2(name = "coupon_discount") val voucherDiscount: Double?
) : Serializable
