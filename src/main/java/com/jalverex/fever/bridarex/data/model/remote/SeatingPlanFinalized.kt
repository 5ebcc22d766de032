package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Response of seat plan finalize process
 */
data class SeatingPlanFinalized(
    @Json(name = "token") val token: String
) : Serializable
