package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Response of session start success
 */
data class SeatingPlanSessionStarted(
    @Json(name = "expiresAt") val expiresAt: String,
    @Json(name = "expiresInSeconds") val expiresInSeconds: Long
) : Serializable
