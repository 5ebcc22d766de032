/*
 * Moshi maps the JSON keys "id" and "device_id" onto this response, and toInstallation copies both
 * into an InstallationData.
 */
package com.jalverex.fever.user_installation.data.model

import com.squareup.moshi.Json
import installation.InstallationData

data class InstallationResponse(
    @Json(name = "id")
    val installationId: String,
    @Json(name = "device_id")
    val deviceId: String
) {
    fun toInstallation(): InstallationData {
        return InstallationData(installationId, deviceId)
    }
}
