package tracking

import analytics.events.NamedEvent

/** Tracked when the seat map screen starts loading. */
object BridaRexLoadingEvent : NamedEvent() {
    override val eventName: String get() = "seating_map_loading"
}
