package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * DTO representing a price with its optional label and amount
 */
data class SeatingPlanPrice(
    @Json(name = "label") val label: String?,
    @Json(name = "price") val price: Float
) : Serializable
