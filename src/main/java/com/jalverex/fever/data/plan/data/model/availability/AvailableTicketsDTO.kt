/*
 * Moshi payload for one date's availability: a status, the lowest ticket price and a best-price
 * flag.
 */
package com.jalverex.fever.data.plan.data.model.availability

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AvailableTicketsDTO(
    @Json(name = "status")
    val status: Status,
    @Json(name = "min_ticket_price")
    val minTicketPrice: Float,
    @Json(name = "is_best_price")
    val isBestPrice: Boolean
) {
    enum class Status {
        @Json(name = "none")
        NONE,

        @Json(name = "low")
        LOW,

        @Json(name = "medium")
        MEDIUM,

        @Json(name = "sold_out")
        SOLD_OUT,

        @Json(name = "unknown")
        UNKNOWN
    }
}
