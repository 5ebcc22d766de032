/*
 * Upcoming-events tap event that forwards the carousel's tracking parameters plus the action
 * taken.
 */
package app.feed2

import analytics.PropertyName
import analytics.events.NamedEvent
import tracking.CarouselTrackingInfo

data class TapOnUpcomingEvents(
    private val carouselTrackingInfo: CarouselTrackingInfo,
    private val action: String
) : NamedEvent() {
    override val eventName: String = FeedEvent.TAP_ON_UPCOMING_EVENTS.eventName
    override val superProperties: Map<String, Any?> = buildProperties()

    /**
     * Works on a copy of the parameters, and the action overwrites any parameter already under the
     * action key.
     */
    private fun buildProperties(): Map<String, Any?> = carouselTrackingInfo.params.toMutableMap().apply {
        put(PropertyName.ACTION.propertyName, action)
    }
}
