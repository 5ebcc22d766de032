/*
 * Declares the chat endpoints as suspend Retrofit calls under api/4.1/chat. They cover creating,
 * joining and fetching channels, sending SMS invites, and reading a chat user and their unread
 * count. Each call suspends until the response body is decoded, and throws if the request fails.
 * List responses arrive inside the two nested data classes, whose single fields must match the
 * JSON keys members and channels.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.chat.ChatChannel
import com.jalverex.fever.data.model.chat.ChatMember
import com.jalverex.fever.data.model.chat.ChatUser
import com.jalverex.fever.data.model.chat.CreateChannelBody
import com.jalverex.fever.data.model.chat.SMSInviteBody
import com.jalverex.fever.data.model.chat.UnreadMessageCount
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {

    @POST("api/4.1/chat/channels/")
    suspend fun createChatChannel(@Body channelBody: CreateChannelBody): ChatChannel

    /**
     * Returns nothing, so the only sign of success is that the call completes without throwing.
     */
    @POST("api/4.1/chat/channels/{channel_url}/members/")
    suspend fun joinChatChannel(@Path("channel_url") channelUrl: String)

    @POST("api/4.1/chat/channels/{channel_url}/sms_invitations/")
    suspend fun sendSMSInvitationToChat(@Path("channel_url") channelUrl: String, @Body phoneNumberBody: SMSInviteBody)

    @GET("api/4.1/chat/channels/{channel_url}/")
    suspend fun getChatChannel(@Path("channel_url") channelUrl: String): ChatChannel

    @GET("api/4.1/chat/channels/{channel_url}/members/")
    suspend fun getChatChannelMembers(@Path("channel_url") channelUrl: String): ChatChannelMembers

    /**
     * When planId is null, Retrofit leaves the main_plan_id query parameter out entirely.
     */
    @GET("api/4.1/chat/users/{user_id}/channels/")
    suspend fun getChatChannels(
        @Path("user_id") userId: String, @Query("main_plan_id") planId: Long?
    ): ChatChannelList

    @GET("api/4.1/chat/users/{user_id}/")
    suspend fun getChatUser(@Path("user_id") userId: String): ChatUser

    @GET("api/4.1/chat/users/{user_id}/unread_message_count/")
    suspend fun getUnreadMessageCount(@Path("user_id") userId: String): UnreadMessageCount

    data class ChatChannelMembers(val members: List<ChatMember>)
    data class ChatChannelList(val channels: List<ChatChannel>)
}
