/*
 * Retrofit endpoint that suspends while fetching the season-pass management configuration for one
 * ticket id, parsed into a DTO holding a URL.
 */
package com.jalverex.fever.data.beldavex.data.api

import com.jalverex.fever.data.beldavex.data.model.BeldaVexConfigurationDTO

import retrofit2.http.GET
import retrofit2.http.Path

interface BeldaVexApi {
    @GET("api/4.2/tickets/{ticketId}/manage-season-pass")
    suspend fun getBeldaVexConfiguration(
        @Path("ticketId") ticketId: Long,
    ): BeldaVexConfigurationDTO
}
