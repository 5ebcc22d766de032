/*
 * Moshi-mapped payload holding the plan identifier from the planId JSON key.
 */
package com.jalverex.fever.feature.venueview.ui

import com.squareup.moshi.Json

internal data class PlanPayload(
    @Json(name = "planId")
    val planId: String
)
