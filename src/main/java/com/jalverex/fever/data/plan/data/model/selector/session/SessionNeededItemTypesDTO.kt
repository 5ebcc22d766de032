package com.jalverex.fever.data.plan.data.model.selector.session

import json.SerializedName2

/**
 * One item type with its allowed count range, from min to max.
 */
data class SessionNeededItemTypesDTO(
    @SerializedName2(name = "type") val type: String,
    @SerializedName2(name = "min") val min: Int,
    @SerializedName2(name = "max") val max: Int
)
