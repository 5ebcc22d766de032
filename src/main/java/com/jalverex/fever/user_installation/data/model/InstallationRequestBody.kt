package com.jalverex.fever.user_installation.data.model

import com.squareup.moshi.Json

/**
 * Field names here are the JSON keys from the @Json annotations; renaming a property leaves the wire
 * format unchanged.
 */
data class InstallationRequestBody(
    @Json(name = "device_id")
    var deviceId: String,
    @Json(name = "client_version")
    var clientVersion: String,
    @Json(name = "os")
    var os: String,
    @Json(name = "platform")
    var platform: String,
    @Json(name = "player_id")
    var playerId: String,
    @Json(name = "pushes_enabled")
    var pushesEnabled: Boolean
)
