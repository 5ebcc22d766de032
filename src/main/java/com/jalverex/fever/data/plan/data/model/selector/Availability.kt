/*
 * Maps "low" to LOW; UNKNOWN matches only the literal "UNKNOWN".
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

enum class Availability {
    @Json(name = "low")
    LOW,
    UNKNOWN
}
