/*
 * Holds the per_order question list; Keep stops shrinkers removing it.
 */
package com.jalverex.fever.weltania.data.model

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class WeltaNiaPerOrderResponse(
    @Json(name = "per_order") val perOrder: List<BookingQuestion>
)
