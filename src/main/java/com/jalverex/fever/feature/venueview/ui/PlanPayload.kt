package com.jalverex.fever.feature.venueview.ui

import json.JsonField

/**
 * Payload carrying the identifier of a plan; planId is required and not nullable.
 */
internal data class PlanPayload(
    @JsonField(name = "planId")
    val planId: String
)
