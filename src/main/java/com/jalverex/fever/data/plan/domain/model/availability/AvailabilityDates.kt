/*
 * Maps each string key to the ticket availability recorded under it.
 */
package com.jalverex.fever.data.plan.domain.model.availability

data class AvailabilityDates(
    val dates: Map<String, AvailableTickets>
)
