/*
 * Discount result read through Moshi key mappings: total is always a number, while coupon title,
 * benefit and discount may be null.
 */
package com.jalverex.fever.data.model.vouchers.response

import com.squareup.moshi.Json
import io.realm.internal.Keep
import java.io.Serializable

/**
 * Implements Serializable, so every field type it gains must stay serializable too.
 */
@Keep
data class ApplyDiscountResponse(
    @Json(name = "total") val total: Double,
    @Json(name = "coupon_title") val title: String?,
    @Json(name = "benefit") val benefit: String?,
    @Json(name = "coupon_discount") val voucherDiscount: Double?
) : Serializable
