/*
 * Channel record with a Moshi-generated adapter; contact details is a nullable string map, so
 * callers must handle its absence.
 */
package com.jalverex.fever.data.user_support.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportChannelDTO(
    @Json(name = "channel_name") val channelName: String,
    @Json(name = "name") val name: String,
    @Json(name = "is_enabled") val isEnabled: Boolean,
    @Json(name = "contact_details") val contactDetails: Map<String, String>?
)
