/*
 * Maps one pack entry of a purchase cart from JSON with Moshi, each snake_case key bound to a
 * property, and is Serializable so whole instances can go through Java serialization. That only
 * succeeds if ExtraInfo is serializable too.
 */
package com.jalverex.fever.data.model.purchase_flow

import com.jalverex.fever.data.model.purchase_flow.plan.ExtraInfo
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * id is read from the session_id key. Surcharges come both per ticket and per transaction. Only
 * the text and message fields may be null, and none has a default.
 */
data class CartPackItem(
    @Json(name = "session_id")
    val id: Long,
    @Json(name = "ticket_number")
    val ticketNumber: Int,
    @Json(name = "ticket_price")
    val ticketPrice: Double,
    @Json(name = "currency")
    val currency: String,

    @Json(name = "surcharge_per_ticket")
    val surchargePerTicket: Double,
    @Json(name = "surcharge_per_transaction")
    val surchargePerTransaction: Double,
    @Json(name = "surcharge_per_transaction_text")
    val surchargePerTransactionText: String?,

    @Json(name = "label")
    val label: String,
    @Json(name = "user_confirmation_message")
    val userConfirmationMessage: String?,
    @Json(name = "extra_info")
    val extraInfo: ExtraInfo?
) : Serializable
