package tracking

import analytics.events.NamedEvent

/** Tracked when the seat map has loaded. */
object BridaRexLoadedEvent : NamedEvent() {
    override val eventName: String get() = "seating_map_loaded"
}
