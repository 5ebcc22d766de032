package com.jalverex.fever.data.plan.data.model.selector

import json.JsonField

/**
 * Only LOW has a JSON name mapping; UNKNOWN carries none.
 */
enum class Availability {
    @JsonField(name = "low")
    LOW,
    UNKNOWN
}
