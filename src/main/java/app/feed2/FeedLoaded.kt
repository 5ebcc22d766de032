/*
 * Feed-loaded analytics event carrying recommendation tracking data and the source that led to the
 * feed.
 */
package app.feed2

import analytics.PropertyName
import analytics.SourceName
import analytics.events.NamedEvent
import eventsource.EventSourceRecorder

data class FeedLoaded(
    private val recommendationTrackerId: String?,
    private val recommendationExperiment: String?,
    private val eventSourceRecorder: EventSourceRecorder?
) : NamedEvent() {
    override val eventName: String = FeedEvent.FEED_LOADED.eventName
    /**
     * All three keys are always present: a missing tracker id or experiment becomes an empty
     * string, and the source falls back to the feed source name.
     */
    override val superProperties: Map<String, Any> = buildMap<String, Any> {
        put(PropertyName.FEED_TRACKER_ID.propertyName, (recommendationTrackerId ?: ""))
        put(PropertyName.FEED_RECOMMENDER_EXPERIMENTS.propertyName, (recommendationExperiment ?: ""))
        put(PropertyName.EVENT_SOURCE.propertyName, (eventSourceRecorder?.source ?: SourceName.SOURCE_FEED.sourceName))
    }
}
