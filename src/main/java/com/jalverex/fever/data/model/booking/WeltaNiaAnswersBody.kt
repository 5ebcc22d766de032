package com.jalverex.fever.data.model.booking

import com.jalverex.fever.home.foryou.model.BookingQuestionAnswer
import com.google.gson.annotations.SerializedName

import json.JsonName

/**
 * Every field defaults to null, so a body can be built with any subset of answers; each field
 * carries both Gson and JsonName keys.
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
  val answersPerTicket: List<List<BookingQuestionAnswer>>? = null
)
