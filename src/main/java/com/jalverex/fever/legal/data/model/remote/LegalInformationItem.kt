package com.jalverex.fever.legal.data.model.remote

import serialization.SerializedName2

/**
 * All three fields are plain strings; type is kept raw here rather than mapped to a fixed set.
 */
data class LegalInformationItem(
    @SerializedName2(name = "label") val label: String,
    @SerializedName2(name = "value") val value: String,
    @SerializedName2(name = "type") val type: String
)
