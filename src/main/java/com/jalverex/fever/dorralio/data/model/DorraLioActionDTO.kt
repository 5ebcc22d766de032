package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Both fields are non-null, so a response must supply a title and a url.
 */
@Keep
data class DorraLioActionDTO(
    @SerializedName2(name = "title") val title: String,
    @SerializedName2(name = "url") val url: String
)
