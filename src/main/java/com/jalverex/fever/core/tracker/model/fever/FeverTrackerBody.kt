/*
 * Describes one analytics event as the JSON body sent to the tracker, using renamed keys and
 * default sender fields.
 */
package com.jalverex.fever.core.tracker.model.fever

import com.squareup.moshi.Json

data class FeverTrackerBody (
    @Json(name = "event_type") val eventName:String,
    @Json(name = "what") val params: Map<String, Any?>,
    @Json(name = "who") val who: String = "Android Client",
    @Json(name = "event_version") val eventVersion:String = "1.0"
)
