package tracking

import analytics.events.NamedEvent

/** Tracked when the seat map's seat categories are asked for. */
object SeatsInfoClickedEvent : NamedEvent() {
    override val eventName: String get() = "seating_map_seats_info_clicked"
}
