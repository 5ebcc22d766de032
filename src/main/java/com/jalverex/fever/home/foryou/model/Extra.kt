package com.jalverex.fever.home.foryou.model

import json.SerializedName2
import java.io.Serializable

/**
 * Each flag defaults to false, and the SerializedName2 names, such as "3ds_required", differ from
 * the property names.
 */
data class Extra(
    @SerializedName2(name = "timeless") val isTimeless: Boolean = false,
    @SerializedName2(name = "3ds_required") val is3dsRequired: Boolean = false,
    @SerializedName2(name = "urgency") val isUrgency: Boolean = false
) : Serializable
