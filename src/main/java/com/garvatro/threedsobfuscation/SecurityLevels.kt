/*
 * Gson DTO with three optional strings keyed medium, high and extraHigh, null when missing.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

data class SecurityLevels(
    @SerializedName("medium") var medium: String? = null,
    @SerializedName("high") var high: String? = null,
    @SerializedName("extraHigh") var extraHigh: String? = null
)
