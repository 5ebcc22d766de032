/*
 * Retrofit endpoints under the social-follow path for reading a user's friends and posting a
 * Facebook access token to sync contacts; the nested classes model their JSON.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.social.CloseFriend
import com.squareup.moshi.Json
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SocialUserApi {

    @GET("social-follow/api/1.0/users/{id}/friends/")
    suspend fun getCloseFriends(@Path(value = "id") userId: String): CloseFriendsResponse

    @POST("social-follow/api/1.0/users/{user_id}/facebook_accounts/{facebook_id}/friends/")
    suspend fun updateFacebookContacts(
        @Path(value = "user_id") userId: String,
        @Path(value = "facebook_id") facebookId: String,
        @Body updateContactsBody: UpdateContactsBody
    ): ResponseBody

    /**
     * Friends sit two levels deep in the JSON, as data.friends, so callers unwrap both layers.
     */
    data class CloseFriendsResponse(val data: Friends)

    data class Friends(val friends: List<CloseFriend>)

    data class UpdateContactsBody(
        @Json(name = "access_token") val accessToken: String
    )
}
