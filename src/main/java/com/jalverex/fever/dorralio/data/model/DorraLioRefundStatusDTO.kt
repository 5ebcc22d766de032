package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Refund states as sent by the server; each constant maps to its snake_case wire value.
 */
@Keep
enum class DorraLioRefundStatusDTO {
    @SerializedName2(name = "pre_refund")
    PRE_REFUND,

    @SerializedName2(name = "active")
    ACTIVE,

    @SerializedName2(name = "expired")
    EXPIRED,
}
