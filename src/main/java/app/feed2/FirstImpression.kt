/*
 * Singleton first-impression event that overrides only the event name.
 */
package app.feed2

import analytics.events.NamedEvent

data object FirstImpression : NamedEvent() {
    override val eventName: String = FeedEvent.FIRST_IMPRESSION.eventName
}
