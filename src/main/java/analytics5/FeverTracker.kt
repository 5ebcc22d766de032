/*
 * Forwards named events to an EventTracker, which by default is resolved from the global Koin
 * container at construction, passing the event name and its super properties.
 */
package analytics5

import analytics.AnalyticsTracker
import analytics.TrackerName
import analytics.events.NamedEvent
import org.koin.core.context.GlobalContext
import tracker.EventTracker

class FeverTracker(
    private val feverTrackerRepository: EventTracker = GlobalContext.get().get()
) : AnalyticsTracker {

    override val name: TrackerName = TrackerName.FEVER_TRACKER

    override fun trackAction(event: NamedEvent) = feverTrackerRepository.trackEvent(
        event.eventName,
        event.superProperties
    )
}
