package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * Selection result for a session: seat reference, optional label, and whether the current
 * selection is valid.
 */
data class SeatingPlanSessionIdPayload(
    @SerializedName2(name = "sessionId") val sessionId: String,
    @SerializedName2(name = "seatReference") val seatReference: String,
    @SerializedName2(name = "seatLabel") val seatLabel: String?,
    @SerializedName2(name = "validSelection") val validSelection: Boolean
) : Serializable
