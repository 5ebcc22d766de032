/*
 * Carries the device, app and environment details plus the event payload that form the data
 * section of each logged event.
 */
package com.garvatro.eventlogger.data.model

import com.google.gson.annotations.SerializedName

/**
 * With the repository's default Gson, osVersion = null emits no osVersion key, and event becomes a
 * nested JSON object.
 */
internal data class LogEventDTO(
    @SerializedName("productVersion") private val productVersion: String?,
    @SerializedName("environment") private val environment: String?,
    @SerializedName("appPackageName") private val appPackageName: String?,
    @SerializedName("appPackageVersion") private val appPackageVersion: String?,
    @SerializedName("appInstallID") private val appInstallID: String?,
    @SerializedName("deviceName") private val deviceName: String?,
    @SerializedName("platform") private val platform: String?,
    @SerializedName("osVersion") private val osVersion: String?,
    @SerializedName("event") private val event: Map<String, Any>
)
