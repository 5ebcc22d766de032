package com.jalverex.fever.data.search.map.data.api

import com.jalverex.fever.data.search.map.data.model.VenueResponseDTO
import com.jalverex.fever.data.search.search.data.model.SearchQueryDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Remote API for venue endpoints.
 */
interface VenueAPI {

    /**
     * Returns a venue given a [venueId].
     *
     * @param [venueId] [String]
     * @param [body] [SearchQueryDTO]
     * @return [VenueResponseDTO]
     */
    @POST("venue/{venue_id}/plans/")
    suspend fun fetchVenueById(
        @Path("venue_id") venueId: String,
        @Body body: SearchQueryDTO
    ): VenueResponseDTO
}
