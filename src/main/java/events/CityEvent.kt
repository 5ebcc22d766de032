package events

import analytics.PropertyName
import analytics.events.NamedEvent
import app.search3.Parameters

/**
 * Sent when a category that a deep link asked for is not offered in the current city; value is
 * that city's id.
 */
class CityEvent(info: Parameters, value: String?) : NamedEvent() {
    override val eventName: String = "category_not_in_city"
    override val superProperties: Map<String, Any?> = info.params + (PropertyName.ACTIVE_CITY.propertyName to value)
}
