package com.jalverex.fever.data.purchaseflow.data.model

import dq0.g_2

data class SessionsLabelsInfoDTO(
    @g_2(name = "type") val type: SessionType,
    @g_2(name = "value") val value: String
) {
    /**
     * Wire names are lowercase; UNKNOWN is an explicit "unknown" value, not a fallback for other
     * strings.
     */
    enum class SessionType {
        @g_2(name = "date") DATE,
        @g_2(name = "time") TIME,
        @g_2(name = "place") PLACE,
        @g_2(name = "unknown") UNKNOWN
    }
}
