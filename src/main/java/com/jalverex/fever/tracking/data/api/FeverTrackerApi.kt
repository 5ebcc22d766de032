/*
 * Retrofit service whose single suspend call POSTs a tracking event body to the event/ path.
 */
package com.jalverex.fever.tracking.data.api

import com.jalverex.fever.tracking.data.model.FeverTrackerBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FeverTrackerApi {
    @POST("event/")
    suspend fun postEvent(@Body feverTrackerBody: FeverTrackerBody)
}
