/*
 * Moshi response model that reads ticket_id and order_id as Long values.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import com.squareup.moshi.Json

data class AttendSessionResponse(
    @Json(name = "ticket_id")
    val ticketId: Long,
    @Json(name = "order_id")
    val orderId: Long
)
