/*
 * Retrofit endpoints for the user account: reading and updating the profile, setting email and
 * city, and requesting deletion or an archive of account data. Every call is keyed by a string
 * user id in the path.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.data.model.user.DeleteAccountRequestBody
import com.jalverex.fever.data.model.user.RequestArchiveResponse
import com.jalverex.fever.login.model.User as UserDTO
import com.jalverex.fever.data.model.user.UserEmailBody
import com.jalverex.fever.data.model.user.UserEmailResponse
import com.jalverex.fever.home.profile.data.UserProfileDTO
import com.squareup.moshi.Json
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {

    @GET("api/4.1/users/{user_id}/")
    suspend fun getUserProfile(@Path(value = "user_id") userId: String): UserDTO

    /**
     * Sends and receives UserProfileDTO, while getUserProfile returns the login User model, so
     * reads and writes use different types.
     */
    @PUT("api/4.1/users/{user_id}/")
    suspend fun setUserProfile(
        @Path(value = "user_id") userId: String,
        @Body body: UserProfileDTO
    ): UserProfileDTO

    /**
     * Same path as the profile PUT, but sent as POST with only an email body.
     */
    @POST("api/4.1/users/{user_id}/")
    suspend fun setUserEmail(
        @Path(value = "user_id") userId: String,
        @Body body: UserEmailBody
    ): UserEmailResponse

    @POST("api/4.1/users/{user_id}/cities/{city_code}/")
    suspend fun setCityForUser(
        @Path(value = "user_id") userId: String,
        @Path(value = "city_code") cityCode: String
    ): CityResponse

    @POST("api/4.1/users/{user_id}/request_deletion/")
    suspend fun setRequestDeletion(
        @Path(value = "user_id") userId: String,
        @Body body: DeleteAccountRequestBody
    ): ResponseBody

    @POST("api/4.1/users/{user_id}/request_archive/")
    suspend fun setRequestArchive(@Path(value = "user_id") userId: String): RequestArchiveResponse

    /**
     * Wraps the city object that setCityForUser gets back under the JSON key city.
     */
    data class CityResponse(@Json(name = "city") val city: City)
}
