/*
 * Request body for a tracking event, where Moshi @Json annotations map each property to the JSON
 * key sent to the service.
 */
package com.jalverex.fever.tracking.data.model

import com.squareup.moshi.Json

data class FeverTrackerBody(
    @Json(name = "event_type")
    val eventName: String,
    @Json(name = "what")
    val params: Map<String, Any>,
    @Json(name = "who")
    val who: String,
    @Json(name = "event_version")
    val eventVersion: String
)
