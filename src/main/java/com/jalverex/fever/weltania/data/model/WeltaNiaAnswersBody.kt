/*
 * Answers body, with answers either once per order or as one list per ticket; Gson and Moshi
 * annotations give each field the same key, and every field may be null.
 */
package com.jalverex.fever.weltania.data.model

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

data class WeltaNiaAnswersBody(
    @SerializedName("ticket_count")
    @Json(name = "ticket_count")
    val ticketCount: Int? = null,
    @SerializedName("answers_per_order")
    @Json(name = "answers_per_order")
    val answersPerOrder: List<BookingQuestionAnswer>? = null,
    @SerializedName("answers_per_ticket")
    @Json(name = "answers_per_ticket")
    val answersPerTicket: List<List<BookingQuestionAnswer>>? = null,
)
