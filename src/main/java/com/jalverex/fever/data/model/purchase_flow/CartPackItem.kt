package com.jalverex.fever.data.model.purchase_flow

import com.jalverex.fever.data.model.purchase_flow.plan.ExtraInfo
import serialization.SerializedName2
import java.io.Serializable

/**
 * Cart line for a pack, with the session id read from "session_id". Unlike CartSessionItem, every
 * field but the three nullable ones has no default, so each must be supplied, and it also carries
 * per-transaction surcharge fields. Serializable so it can be passed whole.
 */
data class CartPackItem(
    @SerializedName2(name = "session_id")
    val id: Long,
    @SerializedName2(name = "ticket_number")
    val ticketNumber: Int,
    @SerializedName2(name = "ticket_price")
    val ticketPrice: Double,
    @SerializedName2(name = "currency")
    val currency: String,

    @SerializedName2(name = "surcharge_per_ticket")
    val surchargePerTicket: Double,
    @SerializedName2(name = "surcharge_per_transaction")
    val surchargePerTransaction: Double,
    @SerializedName2(name = "surcharge_per_transaction_text")
    val surchargePerTransactionText: String?,

    @SerializedName2(name = "label")
    val label: String,
    @SerializedName2(name = "user_confirmation_message")
    val userConfirmationMessage: String?,
    @SerializedName2(name = "extra_info")
    val extraInfo: ExtraInfo?
) : Serializable
