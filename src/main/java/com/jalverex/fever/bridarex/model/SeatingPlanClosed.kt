package com.jalverex.fever.bridarex.model

import analytics.events.NamedEvent

/** Tracked when the user leaves the selected seating map to go on with the purchase. */
object SeatingPlanClosed : NamedEvent() {
    override val eventName: String get() = "seating_plan_closed"
}
