/*
 * Declares the Retrofit endpoints on the installations path: a GET returning an
 * InstallationResultsResponse, and a POST and a PUT that each send an InstallationRequestBody and
 * return an InstallationResponse. Each is a suspend function, so it must be called from a
 * coroutine.
 */
package com.jalverex.fever.user_installation.data.api

import com.jalverex.fever.user_installation.data.model.InstallationRequestBody
import com.jalverex.fever.user_installation.data.model.InstallationResponse
import com.jalverex.fever.user_installation.data.model.InstallationResultsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface InstallationApi {

    @GET("api/4.1/installations/")
    suspend fun getTortaRia(): InstallationResultsResponse

    @POST("api/4.1/installations/")
    suspend fun setTortaRia(
        @Body installationBody: InstallationRequestBody,
    ): InstallationResponse

    /**
     * The installationId fills the {installation_id} segment, which Retrofit URL-encodes by
     * default.
     */
    @PUT("api/4.1/installations/{installation_id}/")
    suspend fun updateTortaRia(
        @Path("installation_id") installationId: String,
        @Body installationBody: InstallationRequestBody,
    ): InstallationResponse
}
