package seatingtracking

import analytics.events.NamedEvent

/** Tracked when the seat map's categories are shown again with none selected. */
object CategoriesViewedEvent : NamedEvent() {
    override val eventName: String get() = "seating_map_categories_viewed"
}
