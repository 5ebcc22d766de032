package com.jalverex.fever.user_installation.data.model

import dq0.g_2
import installation.InstallationData

/**
 * Maps the server's "id" key to installationId; only id and device_id are read.
 */
data class InstallationResponse(
    @g_2(name = "id")
    val installationId: String,
    @g_2(name = "device_id")
    val deviceId: String
) {
    /**
     * Argument order is installation id first, then device id.
     */
    fun toInstallation(): InstallationData {
        return InstallationData(installationId, deviceId)
    }
}
