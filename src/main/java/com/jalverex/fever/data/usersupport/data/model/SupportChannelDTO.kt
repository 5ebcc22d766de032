/*
 * One support channel from the channels response, decoded by a generated Moshi adapter.
 */
package com.jalverex.fever.data.usersupport.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportChannelDTO(
    @Json(name = "channel_name")
    val channelName: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "is_enabled")
    val isEnabled: Boolean,
    @Json(name = "contact_details")
    val contactDetails: Map<String, String>?
)
