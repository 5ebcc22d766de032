package com.jalverex.fever.feature.venueview.ui

import json.JsonField

/**
 * Message received from the plan web view; payload is null when the JSON has no payload field or
 * it is null.
 */
internal open class FeverPlanWebMessage(
    @JsonField(name = "type")
    val type: String,
    /**
     * Message data.
     */
    @JsonField(name = "payload")
    val payload: PlanPayload?
)
