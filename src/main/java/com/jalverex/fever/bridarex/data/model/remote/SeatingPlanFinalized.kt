package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * Response of seat plan finalize process
 */
data class SeatingPlanFinalized(
    @SerializedName2(name = "token") val token: String
) : Serializable
