package com.jalverex.fever.data.plan.data.model.selector

import json.SerializedName2

/**
 * A time value; from, to and the free selection map may all be null.
 */
data class TimeValueDTO(
    @SerializedName2(name = "from") val from: String?,
    @SerializedName2(name = "to") val to: String?,
    @SerializedName2(name = "free_selection_map") val freeSelectionMap: FreeSelectionMapDTO?,
)
