package com.jalverex.fever.events.plan.data.model

import serialization.SerializedName2

/**
 * Non-null fields, so a payload must supply every key.
 */
data class PlacePreviewDTO(
    @SerializedName2(name = "id") val id: Int,
    @SerializedName2(name = "name") val name: String,
    @SerializedName2(name = "description") val description: String,
    @SerializedName2(name = "images") val images: List<String>
)
