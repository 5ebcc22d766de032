package com.jalverex.fever.core.webview.messages

import json.JsonField
import androidx.annotation.Keep

/**
 * Identifies one order together with the ticket IDs that were tapped within it.
 */
@Keep
data class ViewTicketsClickedWebViewMessagePayload(
    /**
     * The Fever Order ID for the given tickets.
     */
    @JsonField(name = "order_id")
    val orderId: Long,

    /**
     * Specific Fever Ticket IDs for the tapped tickets.
     */
    @JsonField(name = "ticket_ids")
    val ticketIds: List<Long>
)
