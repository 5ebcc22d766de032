package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * Response of session start success
 */
data class SeatingPlanSessionStarted(
    @SerializedName2(name = "expiresAt") val expiresAt: String,
    @SerializedName2(name = "expiresInSeconds") val expiresInSeconds: Long
) : Serializable
