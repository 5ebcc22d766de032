/*
 * Retrofit query for one city's support channels; unless overridden, it sends
 * is_enabled=true&support_channel_status=active and returns the matching channels as a list.
 */
package com.jalverex.fever.data.user_support.data.api

import com.jalverex.fever.data.user_support.data.model.SupportChannelDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SupportChannelsApi {
    @GET("api/4.2/user_support/support_channels/{cityCode}/")
    suspend fun getSupportChannels(
        @Path("cityCode") cityCode: String,
        @Query("is_enabled") enabled: Boolean = true,
        @Query("support_channel_status") supportChannelStatus: String = "active"
    ): List<SupportChannelDTO>
}
