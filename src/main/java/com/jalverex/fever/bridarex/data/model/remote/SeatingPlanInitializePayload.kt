package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * Request to start the seat plan initialize process
 */
data class SeatingPlanInitializePayload(
    @SerializedName2(name = "state") val state: Map<String, Any?>,
    @SerializedName2(name = "locale") val locale: String?
) : Serializable
