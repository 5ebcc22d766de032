package com.jalverex.fever.bridarex.model

import analytics.events.NamedEvent
import app.booking.model.BookingInfo

/** Tracked when the selected seating map opens for a booking of ticketNumber tickets. */
class SeatingPlanOpened(private val bookingInfo: BookingInfo, private val ticketNumber: Int) : NamedEvent() {
    override val eventName: String get() = "seating_plan_opened"

    override val superProperties: Map<String, Any?>
        get() = mapOf("plan_id" to bookingInfo.purchaseProcessData.planId, "ticket_number" to ticketNumber)
}
