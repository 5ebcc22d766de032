package com.jalverex.fever.core.webview.messages

import com.squareup.moshi.Json
import androidx.annotation.Keep

/**
 * Identifies one order together with the ticket IDs that were tapped within it.
 */
@Keep
data class ViewTicketsClickedWebViewMessagePayload(
    /**
     * The Fever Order ID for the given tickets.
     */
    @Json(name = "order_id")
    val orderId: Long,

    /**
     * Specific Fever Ticket IDs for the tapped tickets.
     */
    @Json(name = "ticket_ids")
    val ticketIds: List<Long>
)
