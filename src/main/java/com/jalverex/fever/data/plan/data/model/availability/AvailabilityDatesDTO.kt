/*
 * Moshi payload that maps each date key string to that date's ticket availability.
 */
package com.jalverex.fever.data.plan.data.model.availability

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AvailabilityDatesDTO(
    @Json(name = "dates")
    val dates: Map<String, AvailableTicketsDTO>
)
