/*
 * Reads a user's settings, experiments and preferences by user id under api/4.1/users/, and writes
 * the preferences back. The PUT sends a PreferencesBody and decodes the server's reply as the same
 * type.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.network.login.response.SettingsResponse
import com.jalverex.fever.network.experiments.response.ExperimentsResponse
import com.jalverex.fever.network.preferences.response.PreferencesBody
import com.jalverex.fever.network.preferences.response.PreferencesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserConfigApi {

    /**
     * These CONNECT_TIMEOUT and READ_TIMEOUT headers, each set to 3000, are on the three reads
     * only; setPreferences carries none.
     */
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000")
    @GET("api/4.1/users/{user_id}/settings/")
    suspend fun getSettings(@Path("user_id") userId: String): SettingsResponse

    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000")
    @GET("api/4.1/users/{user_id}/experiments/")
    suspend fun getExperiments(@Path("user_id") userId: String): ExperimentsResponse

    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000")
    @GET("api/4.1/users/{user_id}/preferences/")
    suspend fun getPreferences(@Path("user_id") userId: String): PreferencesResponse

    /**
     * The value returned is the server's reply, not the body passed in.
     */
    @PUT("api/4.1/users/{user_id}/preferences/")
    suspend fun setPreferences(
        @Path("user_id") userId: String,
        @Body body: PreferencesBody,
    ): PreferencesBody
}
