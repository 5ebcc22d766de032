package seatingtracking

import analytics.events.NamedEvent

/** Tracked when a seat map category, with its price range, is deselected. */
class CategoryDeselectedEvent(private val categoryId: Any, private val price: String) : NamedEvent() {
    override val eventName: String get() = "seating_map_category_deselected"

    override val superProperties: Map<String, Any?>
        get() = mapOf("category_id" to categoryId, "price" to price)
}
