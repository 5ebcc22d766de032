/*
 * Retrofit service for the social-follow API. It fetches a user's close friends and posts a
 * Facebook access token to sync contacts, using nested request and response classes that Moshi
 * serializes.
 */
package com.jalverex.fever.data.social.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import com.squareup.moshi.Json

interface SocialUserApi {

    /**
     * Requests the retrieval of main user close friends
     *
     * @param userId the main user identifier
     * @return a [CloseFriendsResponse]
     */
    @GET("social-follow/api/1.0/users/{id}/friends/")
    suspend fun getCloseFriends(
        @Path("id") userId: String,
    ): CloseFriendsResponse

    /**
     * Both ids go into the path. The token is sent in the JSON body as access_token, and no
     * response body is read.
     */
    @POST("social-follow/api/1.0/users/{user_id}/facebook_accounts/{facebook_id}/friends/")
    suspend fun updateFacebookContacts(
        @Path("user_id") userId: String,
        @Path("facebook_id") facebookId: String,
        @Body updateContactsBody: UpdateContactsBody,
    )

    data class UpdateContactsBody(
        @Json(name = "access_token") val accessToken: String,
    )

    data class CloseFriendsResponse(
        val data: CloseFriendsData,
    )

    /**
     * It declares no properties, so none of the data object's JSON fields are kept.
     */
    class CloseFriendsData
}
