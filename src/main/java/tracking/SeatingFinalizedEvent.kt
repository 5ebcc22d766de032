package tracking

import analytics.events.NamedEvent

/** Tracked when the seats picked on the seat map are confirmed. */
object SeatingFinalizedEvent : NamedEvent() {
    override val eventName: String get() = "seating_map_finalized"
}
