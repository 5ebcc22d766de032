/*
 * Retrofit calls that read and overwrite a user's consent preferences by user id; the PUT sends
 * the full DTO as its body and returns the server's copy.
 */
package com.jalverex.fever.data.user.data.api

import com.jalverex.fever.data.user.data.model.UserPreferencesDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserPreferencesApi {

    /**
     * Retrofit attaches these as request headers on the read only; the PUT below carries none.
     */
    @Headers(
        "CONNECT_TIMEOUT:3000",
        "READ_TIMEOUT:3000",
    )
    @GET("api/4.1/users/{user_id}/preferences/")
    suspend fun getPreferences(@Path(value = "user_id") userId: String): UserPreferencesDTO

    @PUT("api/4.1/users/{user_id}/preferences/")
    suspend fun setPreferences(
        @Path(value = "user_id") userId: String,
        @Body body: UserPreferencesDTO
    ): UserPreferencesDTO

}
