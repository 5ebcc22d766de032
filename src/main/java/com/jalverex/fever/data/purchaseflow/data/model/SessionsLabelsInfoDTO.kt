/*
 * JSON label that pairs a SessionType with a required string value.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

data class SessionsLabelsInfoDTO(
    @Json(name = "type") val type: SessionType,
    @Json(name = "value") val value: String
) {
    enum class SessionType {
        @Json(name = "date") DATE,
        @Json(name = "time") TIME,
        @Json(name = "place") PLACE,
        @Json(name = "unknown") UNKNOWN
    }
}
