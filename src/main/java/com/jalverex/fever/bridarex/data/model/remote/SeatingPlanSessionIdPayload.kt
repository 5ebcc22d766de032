/*
 * Serializable body mapped by Moshi that carries a session id with one seat's reference, an
 * optional label and a selection validity flag.
 */
package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

data class SeatingPlanSessionIdPayload(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "seatReference") val seatReference: String,
    @Json(name = "seatLabel") val seatLabel: String?,
    @Json(name = "validSelection") val validSelection: Boolean
) : Serializable
