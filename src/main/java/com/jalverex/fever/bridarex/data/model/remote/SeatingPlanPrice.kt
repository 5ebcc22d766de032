package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * DTO representing a price with its optional label and amount
 */
data class SeatingPlanPrice(
    @SerializedName2(name = "label") val label: String?,
    @SerializedName2(name = "price") val price: Float
) : Serializable
