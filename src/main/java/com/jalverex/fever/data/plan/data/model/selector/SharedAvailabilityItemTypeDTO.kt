package com.jalverex.fever.data.plan.data.model.selector

import json.SerializedName2

/**
 * One item type in a shared-availability rule, with its min and max count and the failure message.
 */
data class SharedAvailabilityItemTypeDTO(
    @SerializedName2(name = "type") val type: String,
    @SerializedName2(name = "min") val min: Int,
    @SerializedName2(name = "max") val max: Int,
    @SerializedName2(name = "message_on_failure") val messageOnFailure: String,
)
