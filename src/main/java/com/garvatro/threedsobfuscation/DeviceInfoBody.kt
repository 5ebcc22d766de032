/*
 * Device payload for Gson whose fields are written under the short JSON keys named in
 * SerializedName.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

/**
 * Only deviceVersion is non-null, and Gson leaves null fields out by default.
 */
internal data class DeviceInfoBody(
    @SerializedName("DD")
    val deviceData: Map<String, Any>?,

    @SerializedName("DPNA")
    val deviceProperties: Map<String, String>?,

    @SerializedName("SW")
    val supportedFeatures: List<String>?,

    @SerializedName("DV")
    val deviceVersion: String,
)
