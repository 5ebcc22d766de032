package com.jalverex.fever.user_installation.data.model

import dq0.g_2

/**
 * Field names here are the JSON keys from the g_2 annotations; renaming a property leaves the wire
 * format unchanged.
 */
data class InstallationRequestBody(
    @g_2(name = "device_id")
    var deviceId: String,
    @g_2(name = "client_version")
    var clientVersion: String,
    @g_2(name = "os")
    var os: String,
    @g_2(name = "platform")
    var platform: String,
    @g_2(name = "player_id")
    var playerId: String,
    @g_2(name = "pushes_enabled")
    var pushesEnabled: Boolean
)
