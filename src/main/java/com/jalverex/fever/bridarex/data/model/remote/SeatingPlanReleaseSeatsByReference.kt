package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2

/**
 * Object containing a list of seat references to be released
 */
data class SeatingPlanReleaseSeatsByReference(
    @SerializedName2(name = "seatReferences") val references: List<String>
) : java.io.Serializable
