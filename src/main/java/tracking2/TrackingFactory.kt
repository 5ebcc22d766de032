package tracking2

import analytics.AnalyticsTracker
import rallavio.TrackingEvents

/**
 * Entry point to send tracking events
 */
object TrackingFactory {

    /**
     * Creates a [TrackingEvents] that sends tracking data to the given [trackingService]
     * @param trackingService the place where tracking data will be sent.
     * Default value is looked up by its class in the dependency container.
     * @return the tracking client implementation.
     */
    fun create(
        trackingService: AnalyticsTracker =
            rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
    ): TrackingEvents = TrackingEvents(
        trackingService = trackingService,
    )
}
