package com.jalverex.fever.data.user_support.data.model

import dq0.g_2
import dq0.i_2

@i_2(generateAdapter = true)
data class SupportChannelDTO(
    @g_2(name = "channel_name") val channelName: String,
    @g_2(name = "name") val name: String,
    @g_2(name = "is_enabled") val isEnabled: Boolean,
    @g_2(name = "contact_details") val contactDetails: Map<String, String>?
)
