package com.jalverex.fever.data.moviesview.data.model

import json.JsonField

/**
 * Payload carried by a movies web message: one order and the ids of its tickets.
 */
data class MovieNavigationPayloadDTO(
    @JsonField(name = "order_id")
    val orderId: String,
    @JsonField(name = "ticket_ids")
    val ticketIds: List<String>,
)
