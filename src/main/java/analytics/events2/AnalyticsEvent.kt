/*
 * Defines the analytics events as a sealed hierarchy on top of NamedEvent, where each subtype
 * fixes its event name. Events that carry data also build their superProperties map from
 * PropertyName keys. ConfirmCity lists its fields directly, while OnLocationDialog and SearchCity
 * call member extension helpers declared at the bottom of the class.
 */
package analytics.events2

import analytics.PropertyName
import analytics.SourceName
import analytics.events.NamedEvent

sealed class AnalyticsEvent : NamedEvent() {
    /**
     * Object events without a superProperties override use whatever NamedEvent provides.
     */
    object CityPageViewEvent : AnalyticsEvent() {
        override val eventName: String = "pv_on_city"
    }

    data class ConfirmCity(
        val chosenCity: String,
        val activeCity: String,
        val section: String,
        val query: String,
        val trackId: String,
        val experimentTags: List<String>
    ) : AnalyticsEvent() {
        override val eventName: String = "confirm_city"
        /**
         * Built once at construction from the constructor values, so a copy() with new values gets
         * a fresh map; experimentTags goes in as the List itself, not as joined text.
         */
        override val superProperties: Map<String, Any> = mapOf(
            PropertyName.CHOSEN_CITY.propertyName to chosenCity,
            PropertyName.ACTIVE_CITY.propertyName to activeCity,
            PropertyName.SECTION_NAME.propertyName to section,
            PropertyName.SEARCH_QUERY.propertyName to query,
            PropertyName.TRACK_ID.propertyName to trackId,
            PropertyName.EXPERIMENT_TAGS.propertyName to experimentTags
        )
    }

    /**
     * A null source is allowed and just leaves the source key out, so this event yields one or two
     * properties.
     */
    data class OnLocationDialog(
        val action: String,
        val source: SourceName?
    ) : AnalyticsEvent() {
        override val eventName: String = "tap_on_location_dialog"
        /**
         * Safe to call during initialization because action and source are already assigned by the
         * primary constructor.
         */
        override val superProperties: Map<String, Any> = toActionParams()
    }

    data class SearchCity(
        val query: String
    ) : AnalyticsEvent() {
        override val eventName: String = "city_search_query"
        override val superProperties: Map<String, Any> = toSearchParams()
    }

    object OnboardingCompletedEvent : AnalyticsEvent() {
        override val eventName: String = "onboarding_completed"
    }

    // The source is only added when it is known.
    internal fun OnLocationDialog.toActionParams(): Map<String, Any> = mutableMapOf<String, Any>(
        PropertyName.ACTION.propertyName to action
    ).apply { source?.let { put(PropertyName.EVENT_SOURCE.propertyName, it.sourceName) } }

    /**
     * Returns Map<String, String>, which is accepted where superProperties expects Map<String, Any>.
     */
    internal fun SearchCity.toSearchParams(): Map<String, String> = mapOf(
        PropertyName.SEARCH_QUERY.propertyName to query
    )
}
