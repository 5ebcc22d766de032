package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Request to start the seat plan initialize process
 */
data class SeatingPlanInitializePayload(
    @Json(name = "state") val state: Map<String, Any?>,
    @Json(name = "locale") val locale: String?
) : Serializable
