package com.jalverex.fever.data.plan.domain.model.availability

/**
 * The days, as year-month-day strings, for which a plan's availability is requested.
 */
data class MonthAvailabilityRange(
    val startDate: String,
    val endDate: String
)
