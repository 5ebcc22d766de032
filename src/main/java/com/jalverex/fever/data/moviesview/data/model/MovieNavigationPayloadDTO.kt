/*
 * Moshi-mapped payload that carries an order id and its ticket ids as strings.
 */
package com.jalverex.fever.data.moviesview.data.model

import com.squareup.moshi.Json

data class MovieNavigationPayloadDTO(
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "ticket_ids")
    val ticketIds: List<String>,
)
