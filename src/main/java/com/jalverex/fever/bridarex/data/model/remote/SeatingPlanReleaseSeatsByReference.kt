package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json

/**
 * Object containing a list of seat references to be released
 */
data class SeatingPlanReleaseSeatsByReference(
    @Json(name = "seatReferences") val references: List<String>
) : java.io.Serializable
