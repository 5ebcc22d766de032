/*
 * Holds the booking questions read from the per_order key; @Keep guards the class against code
 * shrinking.
 */
package com.jalverex.fever.data.model.booking

import androidx.annotation.Keep

import com.jalverex.fever.home.foryou.model.BookingQuestion

import com.squareup.moshi.Json

@Keep
data class WeltaNiaPerOrderResponse(
  @Json(name = "per_order")
  val perOrder: List<BookingQuestion>
)
