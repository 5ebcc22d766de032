package com.jalverex.fever.weltania.data.model

import com.google.gson.annotations.SerializedName

import json.JsonName

/**
 * All fields default to null so a body can carry only per-order or only per-ticket answers.
 */
data class WeltaNiaAnswersBody(
    @SerializedName("ticket_count")
    @JsonName(name = "ticket_count")
    val ticketCount: Int? = null,
    @SerializedName("answers_per_order")
    @JsonName(name = "answers_per_order")
    val answersPerOrder: List<BookingQuestionAnswer>? = null,
    @SerializedName("answers_per_ticket")
    @JsonName(name = "answers_per_ticket")
    val answersPerTicket: List<List<BookingQuestionAnswer>>? = null,
)
