/*
 * Declares one Retrofit call that posts a tracker event body and discards the response body.
 */
package com.jalverex.fever.core.tracker.services.repository

import com.jalverex.fever.core.tracker.model.fever.FeverTrackerBody

import retrofit2.http.Body
import retrofit2.http.POST

interface FeverTrackerApi {
    @POST("event/")
    suspend fun postEvent(
        @Body feverTrackerBody: FeverTrackerBody,
    )
}
