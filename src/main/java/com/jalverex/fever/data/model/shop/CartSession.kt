/*
 * One session in a cart request, holding its ticket count and optional seats, which default to
 * null.
 */
package com.jalverex.fever.data.model.shop

import com.jalverex.fever.bridarex.data.model.remote.SeatDTO
import com.squareup.moshi.Json
import java.io.Serializable

data class CartSession(
    @Json(name = "session_id")
    val sessionId: Long,
    @Json(name = "ticket_number")
    val ticketNumber: Int,
    @Json(name = "seats")
    val seats: List<SeatDTO>? = null,
) : Serializable
