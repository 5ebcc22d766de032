package com.jalverex.fever.data.model.purchase_flow

import com.jalverex.fever.data.model.purchase_flow.plan.ExtraInfo
import serialization.SerializedName2
import java.io.Serializable

/**
 * Cart line for one session. Strikethrough prices default to -1f as a marker for no value, seats
 * defaults to an empty list yet stays nullable, and totals are Float while the unit price is
 * Double.
 */
data class CartSessionItem(
    @SerializedName2(name = "session_id")
    val id: Long,
    @SerializedName2(name = "ticket_number")
    val ticketNumber: Int,
    @SerializedName2(name = "ticket_price")
    val ticketPrice: Double,
    @SerializedName2(name = "total_ticket_price")
    val totalTicketPrice: Float,
    @SerializedName2(name = "currency")
    val currency: String,

    @SerializedName2(name = "surcharge_per_ticket")
    val surchargePerTicket: Double,

    @SerializedName2(name = "label")
    val label: String,
    @SerializedName2(name = "user_confirmation_message")
    val userConfirmationMessage: String? = null,
    @SerializedName2(name = "extra_info")
    val extraInfo: ExtraInfo? = null,
    @SerializedName2(name = "seats")
    val seats: List<String>? = emptyList(),
    @SerializedName2(name = "strikethrough_price")
    val strikethroughPrice: Float = -1f,
    @SerializedName2(name = "total_strikethrough_price")
    val totalStrikethroughPrice: Float = -1f,
) : Serializable
