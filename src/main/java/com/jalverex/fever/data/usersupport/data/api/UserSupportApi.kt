/*
 * Retrofit suspend endpoints that fetch a chat JWT and a city's support channels.
 */
package com.jalverex.fever.data.usersupport.data.api

import com.jalverex.fever.data.usersupport.data.model.ChatJWTDTO
import com.jalverex.fever.data.usersupport.data.model.SupportChannelDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserSupportApi {
    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL; the channels path below is relative.
     */
    @GET("/api/4.2/user_support/users/chat/jwt/")
    suspend fun getChatJWT(): ChatJWTDTO

    @GET("api/4.2/user_support/support_channels/{cityCode}/")
    suspend fun getSupportChannels(
        @Path("cityCode") cityCode: String,
        @Query("is_enabled") enabled: Boolean = true,
        @Query("support_channel_status") supportChannelStatus: String = "active"
    ): List<SupportChannelDTO>
}
