package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * Maps the JSON key selectedCategories; entries are Any, matching the untyped category ids.
 */
data class SeatingPlanFilter(
    @SerializedName2(name = "selectedCategories") val categories: List<Any>
) : Serializable
