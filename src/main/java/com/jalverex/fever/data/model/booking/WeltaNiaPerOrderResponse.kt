package com.jalverex.fever.data.model.booking

import androidx.annotation.Keep

import com.jalverex.fever.home.foryou.model.BookingQuestion

import json.JsonName

/**
 * Keep stops shrinking from renaming this class, whose fields are read by name from JSON.
 */
@Keep
data class WeltaNiaPerOrderResponse(
  @JsonName(name = "per_order")
  val perOrder: List<BookingQuestion>
)
