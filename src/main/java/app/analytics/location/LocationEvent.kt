/*
 * Defines the device-location analytics events, both sent only to FEVER_TRACKER: DeviceLocation
 * flattens the user id, coordinates and source through toParams into its super properties, and
 * LocationServicesNotEnabled sets no properties of its own.
 */
package app.analytics.location

import analytics.PropertyName
import analytics.SourceName
import analytics.TrackerName
import analytics.events.NamedEvent
import analytics4.AnalyticsEvent as UserProperty

internal sealed class LocationEvent : NamedEvent() {
    data class DeviceLocation(
        val userId: String?,
        val latitude: Double?,
        val longitude: Double?,
        val source: SourceName
    ) : app.analytics.location.LocationEvent() {
        override val eventName: String = "device_location"
        /**
         * Runs during construction, but toParams reads only primary-constructor values, which are
         * already set by then.
         */
        override val superProperties: Map<String, Any> = toParams(this)
        override val destinations: List<TrackerName> = listOf(TrackerName.FEVER_TRACKER)
    }

    /** The device's location services were off when a screen asked for the location. */
    object LocationServicesNotEnabled : app.analytics.location.LocationEvent() {
        override val eventName: String = "location_services_not_enabled"
        override val destinations: List<TrackerName> = listOf(TrackerName.FEVER_TRACKER)
    }

    /**
     * A null user id, latitude or longitude is left out rather than stored, while the source is
     * always added, so the map holds one to four entries.
     */
    fun toParams(event: DeviceLocation): Map<String, Any> = mutableMapOf<String, Any>().apply {
        if (event.userId != null)
            this[UserProperty.USER_ID.name.lowercase()] = event.userId
        if (event.latitude != null)
            this[PropertyName.LATITUDE.propertyName] = event.latitude
        if (event.longitude != null)
            this[PropertyName.LONGITUDE.propertyName] = event.longitude
        this[PropertyName.EVENT_SOURCE.propertyName] = event.source.sourceName
    }
}
