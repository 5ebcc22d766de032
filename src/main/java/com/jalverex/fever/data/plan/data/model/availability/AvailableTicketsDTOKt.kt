/*
 * Converts one date's availability payload into the domain model, copying price and best-price
 * flag unchanged and mapping status onto the domain's values.
 */
package com.jalverex.fever.data.plan.data.model.availability

import com.jalverex.fever.data.plan.domain.model.availability.AvailableTickets

fun AvailableTicketsDTO.toAvailableTickets(): AvailableTickets {
    return AvailableTickets(
        status = when (status) {
            AvailableTicketsDTO.Status.NONE -> AvailableTickets.Status.NONE
            AvailableTicketsDTO.Status.LOW -> AvailableTickets.Status.LOW
            AvailableTicketsDTO.Status.MEDIUM -> AvailableTickets.Status.NONE
            AvailableTicketsDTO.Status.SOLD_OUT -> AvailableTickets.Status.SOLD_OUT
            AvailableTicketsDTO.Status.UNKNOWN -> AvailableTickets.Status.NONE
        },
        minTicketPrice = minTicketPrice,
        isBestPrice = isBestPrice
    )
}
