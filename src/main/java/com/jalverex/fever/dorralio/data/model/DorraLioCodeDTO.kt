package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * imageUrl defaults to null, so a code can exist with only its value.
 */
@Keep
data class DorraLioCodeDTO(
    @SerializedName2(name = "value") val value: String,
    @SerializedName2(name = "image") val imageUrl: String? = null
)
