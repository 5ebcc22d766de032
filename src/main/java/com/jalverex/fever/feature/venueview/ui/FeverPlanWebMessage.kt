/*
 * Moshi-mapped web message with a type string and an optional plan payload.
 */
package com.jalverex.fever.feature.venueview.ui

import com.squareup.moshi.Json

internal open class FeverPlanWebMessage(
    @Json(name = "type")
    val type: String,
    /**
     * Message data.
     */
    @Json(name = "payload")
    val payload: PlanPayload?
)
