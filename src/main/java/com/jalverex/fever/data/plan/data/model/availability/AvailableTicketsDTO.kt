package com.jalverex.fever.data.plan.data.model.availability

import androidx.annotation.Keep
import dq0.g_2

@Keep
data class AvailableTicketsDTO(
    @g_2(name = "status")
    val status: Status,
    @g_2(name = "min_ticket_price")
    val minTicketPrice: Float,
    @g_2(name = "is_best_price")
    val isBestPrice: Boolean
) {
    /**
     * Serialized names are lowercase with underscores, so sold_out maps to SOLD_OUT.
     */
    enum class Status {
        @g_2(name = "none")
        NONE,

        @g_2(name = "low")
        LOW,

        @g_2(name = "medium")
        MEDIUM,

        @g_2(name = "sold_out")
        SOLD_OUT,

        @g_2(name = "unknown")
        UNKNOWN
    }
}
