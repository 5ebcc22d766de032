package com.jalverex.fever.data.social.data.api

import CE.a_2
import CE.f_2
import CE.o_2
import CE.s_2

import Fz.g_2

interface SocialUserApi {

    /**
     * Requests the retrieval of main user close friends
     *
     * @param userId the main user identifier
     * @return a [CloseFriendsResponse]
     */
    @f_2("social-follow/api/1.0/users/{id}/friends/")
    suspend fun getCloseFriends(
        @s_2("id") userId: String,
    ): CloseFriendsResponse

    /**
     * Sends the access token in the request body; the call returns no data.
     */
    @o_2("social-follow/api/1.0/users/{user_id}/facebook_accounts/{facebook_id}/friends/")
    suspend fun updateFacebookContacts(
        @s_2("user_id") userId: String,
        @s_2("facebook_id") facebookId: String,
        @a_2 updateContactsBody: UpdateContactsBody,
    )

    data class UpdateContactsBody(
        @g_2(name = "access_token") val accessToken: String,
    )

    data class CloseFriendsResponse(
        val data: CloseFriendsData,
    )

    /**
     * Holds no fields, so any friend data in the response body is not read.
     */
    class CloseFriendsData
}
