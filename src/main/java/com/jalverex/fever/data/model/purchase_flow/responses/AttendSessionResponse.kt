package com.jalverex.fever.data.model.purchase_flow.responses

import dq0.g_2

/**
 * Both ids are Long, unlike the Int ticket number sent in AttendBody.
 */
data class AttendSessionResponse(
    @g_2(name = "ticket_id")
    val ticketId: Long,
    @g_2(name = "order_id")
    val orderId: Long
)
