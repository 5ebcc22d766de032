package com.jalverex.fever.data.plan.data.model.availability

import androidx.annotation.Keep
import dq0.g_2

/**
 * Keys are the raw date strings from the response, passed through unparsed.
 */
@Keep
data class AvailabilityDatesDTO(
    @g_2(name = "dates")
    val dates: Map<String, AvailableTicketsDTO>
)
