package com.jalverex.fever.data.model.purchase_flow.bodies

import dq0.g_2

/**
 * ticketNumber goes out under the key ticket_number.
 */
data class AttendBody(
    @g_2(name = "ticket_number")
    val ticketNumber: Int
)
