/*
 * Maps one session entry of a purchase cart from JSON with Moshi, binding snake_case keys to
 * properties, and is Serializable for Java serialization of whole instances.
 */
package com.jalverex.fever.data.model.purchase_flow

import com.jalverex.fever.data.model.purchase_flow.plan.ExtraInfo
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Totals and strikethrough prices are Float while ticketPrice is Double. The defaults apply only
 * when a key is absent and the adapter honours Kotlin defaults. seats is nullable, so an explicit
 * JSON null stays null rather than an empty list.
 */
data class CartSessionItem(
    @Json(name = "session_id")
    val id: Long,
    @Json(name = "ticket_number")
    val ticketNumber: Int,
    @Json(name = "ticket_price")
    val ticketPrice: Double,
    @Json(name = "total_ticket_price")
    val totalTicketPrice: Float,
    @Json(name = "currency")
    val currency: String,

    @Json(name = "surcharge_per_ticket")
    val surchargePerTicket: Double,

    @Json(name = "label")
    val label: String,
    @Json(name = "user_confirmation_message")
    val userConfirmationMessage: String? = null,
    @Json(name = "extra_info")
    val extraInfo: ExtraInfo? = null,
    @Json(name = "seats")
    val seats: List<String>? = emptyList(),
    @Json(name = "strikethrough_price")
    val strikethroughPrice: Float = -1f,
    @Json(name = "total_strikethrough_price")
    val totalStrikethroughPrice: Float = -1f,
) : Serializable
