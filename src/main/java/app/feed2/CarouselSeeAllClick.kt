/*
 * Analytics event for a carousel's see-all tap, whose properties merge the carousel's tracking
 * parameters with the feed source.
 */
package app.feed2

import analytics.PropertyName
import analytics.SourceName
import analytics.events.NamedEvent
import app.search3.Parameters

data class CarouselSeeAllClick(
    private val feedSource: SourceName,
    private val trackingInfo: Parameters,
) : NamedEvent() {
    override val eventName: String = FeedEvent.CAROUSEL_SEE_ALL_CLICK.eventName
    override val superProperties: Map<String, Any> = buildProperties()

    private fun buildProperties(): Map<String, Any> = buildMap {
        // Null values are dropped because the map holds Any; the feed source is added afterwards,
        // so it wins over a same-named parameter.
        trackingInfo.params.forEach { (key, value) -> if (value != null) put(key, value) }
        put(PropertyName.FEED_SOURCE.propertyName, feedSource.sourceName)
    }
}
