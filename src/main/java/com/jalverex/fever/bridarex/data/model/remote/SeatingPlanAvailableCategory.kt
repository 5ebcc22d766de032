package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * The id is typed Any, so it may be a number or string; compare values carefully.
 */
data class SeatingPlanAvailableCategory(
    @SerializedName2(name = "id")
    val id: Any,
    @SerializedName2(name = "label")
    val label: String,
    @SerializedName2(name = "prices")
    val prices: List<SeatingPlanPrice>,
    @SerializedName2(name = "currency")
    val currency: String
) : Serializable
