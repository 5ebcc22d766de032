/*
 * Moshi request body that sends ticketNumber under the JSON key ticket_number.
 */
package com.jalverex.fever.data.model.purchase_flow.bodies

import com.squareup.moshi.Json

data class AttendBody(
    @Json(name = "ticket_number")
    val ticketNumber: Int
)
