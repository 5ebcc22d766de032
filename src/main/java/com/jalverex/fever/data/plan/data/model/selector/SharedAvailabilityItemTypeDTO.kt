/*
 * Holds one item type's JSON min and max limits, plus the message shown when those limits fail.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

data class SharedAvailabilityItemTypeDTO(
    @Json(name = "type") val type: String,
    @Json(name = "min") val min: Int,
    @Json(name = "max") val max: Int,
    @Json(name = "message_on_failure") val messageOnFailure: String,
)
