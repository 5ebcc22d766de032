package com.jalverex.fever.data.model.booking

import com.jalverex.fever.home.foryou.model.BookingQuestionAnswer
import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so a body can be built with any subset of answers; each field
 * carries both Gson and @Json keys.
 */
data class WeltaNiaAnswersBody(
  @SerializedName("ticket_count")
  @Json(name = "ticket_count")
  val ticketCount: Int? = null,
  @SerializedName("answers_per_order")
  @Json(name = "answers_per_order")
  val answersPerOrder: List<BookingQuestionAnswer>? = null,
  @SerializedName("answers_per_ticket")
  @Json(name = "answers_per_ticket")
  val answersPerTicket: List<List<BookingQuestionAnswer>>? = null
)
