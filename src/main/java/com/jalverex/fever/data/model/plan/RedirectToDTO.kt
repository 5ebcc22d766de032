package com.jalverex.fever.data.model.plan

import serialization.SerializedName2

/**
 * Holds only the id of the plan to redirect to, read from "mainplan_id".
 */
data class RedirectToDTO(
    @SerializedName2(name = "mainplan_id") val planId: Long
)
