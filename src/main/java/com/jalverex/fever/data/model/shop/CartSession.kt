package com.jalverex.fever.data.model.shop

import com.jalverex.fever.bridarex.data.model.remote.SeatDTO
import serialization.SerializedName2
import java.io.Serializable

/**
 * Serializable so it can travel inside Serializable containers; seats is null when no seats were
 * chosen.
 */
data class CartSession(
    @SerializedName2(name = "session_id")
    val sessionId: Long,
    @SerializedName2(name = "ticket_number")
    val ticketNumber: Int,
    @SerializedName2(name = "seats")
    val seats: List<SeatDTO>? = null,
) : Serializable
