package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Keep preserves these constants because they are matched against lowercase wire values.
 */
@Keep
enum class DorraLioRefundStatusDTO {
    @g_2(name = "pre_refund")
    PRE_REFUND,

    @g_2(name = "active")
    ACTIVE,

    @g_2(name = "expired")
    EXPIRED
}
