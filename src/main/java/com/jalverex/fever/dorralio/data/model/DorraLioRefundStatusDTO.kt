/*
 * Lists the refund states, and each constant is matched to the lowercase JSON string in its @Json.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class DorraLioRefundStatusDTO {
    @Json(name = "pre_refund")
    PRE_REFUND,

    @Json(name = "active")
    ACTIVE,

    @Json(name = "expired")
    EXPIRED,
}
