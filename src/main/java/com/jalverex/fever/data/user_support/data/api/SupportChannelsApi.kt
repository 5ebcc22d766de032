package com.jalverex.fever.data.user_support.data.api

import com.jalverex.fever.data.user_support.data.model.SupportChannelDTO

import d01.f_2
import d01.s_2
import d01.t_2

interface SupportChannelsApi {
    /**
     * By default only enabled channels with status "active" are requested; callers can override
     * either filter.
     */
    @f_2("api/4.2/user_support/support_channels/{cityCode}/")
    suspend fun getSupportChannels(
        @s_2("cityCode") cityCode: String,
        @t_2("is_enabled") enabled: Boolean = true,
        @t_2("support_channel_status") supportChannelStatus: String = "active"
    ): List<SupportChannelDTO>
}
