package tracking

import analytics.events.NamedEvent

/** Tracked when the seats held on the seat map are released as their time runs out. */
object SeatsReleasedEvent : NamedEvent() {
    override val eventName: String get() = "seating_map_seats_released"
}
