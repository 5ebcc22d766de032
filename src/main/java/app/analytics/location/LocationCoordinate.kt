/*
 * Wraps a device's latitude and longitude as tracker super properties, each keyed by its own event
 * name; a null coordinate gives an empty map, so no key is sent.
 */
package app.analytics.location

import analytics.events.NamedEventTracker

internal sealed class LocationCoordinate : NamedEventTracker() {
    data class LocationLatitude(private val latitude: Double?) : app.analytics.location.LocationCoordinate() {
        override val eventName: String = "latitude"
        /**
         * Example: LocationLatitude(40.4) gives {latitude=40.4}, and LocationLatitude(null) gives
         * {}.
         */
        override val superProperties: Map<String, Any> = latitude?.let { mapOf(eventName to it) }
            ?: mapOf()

    }
    data class LocationLongitude(private val longitude: Double?) : app.analytics.location.LocationCoordinate() {
        override val eventName: String = "longitude"
        override val superProperties: Map<String, Any> = longitude?.let { mapOf(eventName to it) }
            ?: mapOf()
    }
}
