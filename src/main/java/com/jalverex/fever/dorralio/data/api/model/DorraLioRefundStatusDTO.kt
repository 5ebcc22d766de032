/*
 * Refund states as sent over the wire; each @Json name maps a lowercase snake_case value onto its
 * constant.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
enum class DorraLioRefundStatusDTO {
    @Json(name = "pre_refund")
    PRE_REFUND,

    @Json(name = "active")
    ACTIVE,

    @Json(name = "expired")
    EXPIRED
}
