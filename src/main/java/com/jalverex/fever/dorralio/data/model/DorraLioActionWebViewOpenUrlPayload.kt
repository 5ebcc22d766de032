package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * The "url" field is non-null, so any payload that is present has a link.
 */
@Keep
data class DorraLioActionWebViewOpenUrlPayload(
    @SerializedName2(name = "url") val url: String
)
