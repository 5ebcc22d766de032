package location

import analytics.SourceName
import app.location2.LocationCallback

interface LocationRequester {
    /**
     * Requests the last user location
     * @param userId the user identifier
     * @param source the source view
     * @param useCachedLocation if true and a location is cached, it only tracks analytics events with the last cached location
     */
    fun requestLastUserLocation(
        userId: String,
        source: SourceName = SourceName.SOURCE_UNKNOWN,
        useCachedLocation: Boolean = false,
        callback: LocationCallback? = null
    )
}
