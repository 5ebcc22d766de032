/*
 * Converts the availability payload to its domain form, keeping every date key and converting each
 * value on its own.
 */
package com.jalverex.fever.data.plan.data.model.availability

import com.jalverex.fever.data.plan.domain.model.availability.AvailabilityDates

fun AvailabilityDatesDTO.toAvailabilityDates(): AvailabilityDates {
    return AvailabilityDates(
        dates = dates.mapValues { availableTickets -> availableTickets.value.toAvailableTickets() }
    )
}
