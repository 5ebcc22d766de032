package com.jalverex.fever.data.common.banner.data.model

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Wire values for a price; there is no unknown entry here.
 */
@Keep
enum class Type {
    @SerializedName2(name = "from")
    FROM,

    @SerializedName2(name = "single")
    SINGLE,

    @SerializedName2(name = "free")
    FREE
}
