/*
 * Sends the app's analytics to a Mixpanel instance and keeps a default set of properties
 * registered on it. The defaults, an $os value of Android and the app version, are registered at
 * construction, at the start of every trackEvent call and after logout, each time through
 * addProperty and sendPeopleProperties. trackEvent turns each recognised payload into calls on the
 * MixpanelAPI, mostly one-key people-property maps whose call is chosen by the event's isEnabled
 * flag, and every trackEvent ends with s(). The nested NamedEventTracker subclasses wrap plain
 * maps so they can pass through addProperty and registerSuperProperties.
 */
package analytics5

import android.app.Activity
import com.mixpanel.android.mpmetrics.MixpanelAPI
import analytics.AnalyticsTracker
import analytics.TrackerName
import analytics.events.EventTypeBase
import analytics.events.NamedEvent
import analytics.events.NamedEventTracker
import analytics.events.ToggleableEvent
import analytics4.AnalyticsEvent

/**
 * A class to track all our Analytics events on a given Mixpanel instance.
 *
 * @param mixpanelApi A component corresponding to a sink of all analytics data.
 */
class MixpanelTracker(
    private val mixpanelApi: MixpanelAPI,
    private val appVersion: String
) : AnalyticsTracker {

    /**
     * Wraps a string map as a nameless tracker; when the map has entries, addProperty sends it
     * through P and ignores the empty eventName.
     */
    class MapProperty(
        private val properties: Map<String, String>
    ) : NamedEventTracker() {
        override val eventName: String = ""

        override val superProperties: Map<String, Any> = properties
    }

    private val destination = TrackerName.MIXPANEL

    /**
     * Runs during construction, after mixpanelApi and appVersion are set, so the defaults are
     * written as soon as the instance exists.
     */
    init {
        registerDefaultProperties()
    }

    override val name: TrackerName get() {
        return destination
    }

    /**
     * Defers to the AnalyticsTracker default and calls nothing on mixpanelApi.
     */
    override fun setUserId(userId: String) {
        super.setUserId(userId)
    }

    override fun getProperties(): List<NamedEventTracker> {
        return super.getProperties()
    }

    override fun trackEvent(event: ToggleableEvent) {
        // Runs on every call, so each tracked event starts with the defaults freshly written.
        registerDefaultProperties()
        when (event.payload) {
            // These are not events, simply People properties.
            AnalyticsEvent.NEW_USER -> {
                // The id is read with a safe cast, so a non-String value passes null along. New
                // users go through k, E and A().n(x()) in that order, while existing users skip k
                // and call A().p() between E and A().n(x()).
                val userId = event.superProperties["NEW_USER"] as? String
                mixpanelApi.k(userId, null)
                mixpanelApi.E(userId)
                mixpanelApi.A().n(mixpanelApi.x())
            }
            AnalyticsEvent.EXISTING_USER -> {
                val userId = event.superProperties["EXISTING_USER"] as? String
                mixpanelApi.E(userId)
                mixpanelApi.A().p()
                mixpanelApi.A().n(mixpanelApi.x())
            }
            AnalyticsEvent.USER_ID -> {
                val map = mapOf(
                    "user_id" to event.superProperties["USER_ID"],
                )
                // isEnabled picks the call in sendPeopleProperties, with true going to m and false
                // to b; the single-key cases below work the same way. Afterwards A().n(x()) runs,
                // as in both user cases.
                sendPeopleProperties(map, event.isEnabled)
                mixpanelApi.A().n(mixpanelApi.x())
            }
            AnalyticsEvent.BIRTHDAY -> {
                val map = mapOf(
                    "birthday" to event.superProperties["BIRTHDAY"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.GENDER -> {
                val map = mapOf(
                    "gender" to event.superProperties["GENDER"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.UPDATE_CITY -> {
                val map = mapOf(
                    "fever_city" to event.superProperties["UPDATE_CITY"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.LANGUAGE -> {
                val map = mapOf(
                    "language" to event.superProperties["LANGUAGE"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.CREATED_DATE -> {
                // The \$ escapes the dollar sign, so the stored key is literally $created; the
                // first-name, last-name and email keys below work the same way.
                val map = mapOf(
                    "\$created" to event.superProperties["CREATED_DATE"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.FIRST_NAME -> {
                val map = mapOf(
                    "\$first_name" to event.superProperties["FIRST_NAME"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.LAST_NAME -> {
                val map = mapOf(
                    "\$last_name" to event.superProperties["LAST_NAME"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.EMAIL -> {
                val map = mapOf(
                    "\$email" to event.superProperties["EMAIL"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            // These events clear the internal data of mixpanel
            AnalyticsEvent.LOGOUT -> handleLogout()
            // Store the data from url properly.
            AnalyticsEvent.URL_OPENED -> handleUrlOpened(event.superProperties)
            AnalyticsEvent.DATE_JOINED -> {
                val map = mapOf(
                    "date_joined" to event.superProperties["DATE_JOINED"]
                )
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.UPDATE_NOTIFICATION_CHANNEL -> {
                // Forwards the whole property map unchanged instead of a single renamed key.
                val map = event.superProperties
                sendPeopleProperties(map, event.isEnabled)
            }
            AnalyticsEvent.USER_SESSION_STARTED -> {
                // A value that is not an Activity becomes null before it reaches k.
                val activity = event.superProperties["USER_SESSION_STARTED"] as? Activity
                mixpanelApi.A().k(activity)
            }
            AnalyticsEvent.UPDATE_USER_PLAN_CATEGORY -> {
                updateUserPlanCategory(event.superProperties)
            }
            AnalyticsEvent.EXPERIMENT_ACTIVATED -> {
                mixpanelApi.A().m(event.superProperties)
            }
            else -> {
                // do nothing
            }
        }
        // Called after every payload, including ones that match no branch.
        mixpanelApi.s()
    }

    override fun trackUserEvent(event: EventTypeBase) {
        super.trackUserEvent(event)
    }

    override fun clear() {
        // Calls only s(), the same call that ends every trackEvent.
        mixpanelApi.s()
    }

    override fun addProperty(property: NamedEventTracker) {
        // For this name, the properties also go to m on A(); the emptiness check below still runs
        // afterwards.
        if (property.eventName == "android_ten_percent") {
            mixpanelApi.A().m(property.superProperties)
        }
        // A property with no entries is passed to Y by its name, while one with entries passes its
        // map to P and its name is not used.
        if (property.superProperties.isEmpty()) {
            mixpanelApi.Y(property.eventName)
        } else {
            mixpanelApi.P(property.superProperties)
        }
    }

    override fun getActionEvents(): List<NamedEvent> {
        return super.getActionEvents()
    }

    override fun getServiceProperties(destination: TrackerName): MutableMap<String, Any> {
        return super.getServiceProperties(destination)
    }

    override fun trackAction(event: NamedEvent) {
        // Every action is forwarded as-is, with its name and superProperties, without filtering.
        mixpanelApi.X(event.eventName, event.superProperties)
    }

    override fun flush() {
        super.flush()
    }

    /**
     * Holds one URL entry under its original key; handleUrlOpened feeds it to addProperty.
     */
    class SingleEntryProperty(
        entry: Map.Entry<String, Any>
    ) : NamedEventTracker() {
        override val eventName: String = ""

        override val superProperties: Map<String, Any> = mapOf(entry.key to entry.value)
    }

    private class PrefixedEntryProperty(
        entry: Map.Entry<String, Any>
    ) : NamedEventTracker() {
        override val eventName: String = ""

        /**
         * Appends _first to the key, so source becomes source_first.
         */
        override val superProperties: Map<String, Any> = mapOf("${entry.key}_first" to entry.value)
    }

    companion object

    /**
     * Goes straight to R, unlike addProperty, which chooses between Y and P.
     */
    private fun registerSuperProperties(property: NamedEventTracker) {
        mixpanelApi.R(property.superProperties)
    }

    private fun handleUrlOpened(map: Map<String, Any>) {
        // Each entry is written twice: source=x goes to P as source=x and to R as source_first=x.
        // After the loop, all _first keys are sent together as people properties with overwrite
        // false, so through b.
        for (entry in map.entries) {
            val singleProperty = SingleEntryProperty(entry)
            val prefixedProperty = PrefixedEntryProperty(entry)
            addProperty(singleProperty)
            registerSuperProperties(prefixedProperty)
        }

        val nameMap = map.entries.associate { "${it.key}_first" to it.value }
        sendPeopleProperties(nameMap, false)
    }

    private fun handleLogout() {
        // Calls n and then S, then registers the defaults again so they exist after logout.
        mixpanelApi.n()
        mixpanelApi.S()
        registerDefaultProperties()
    }

    /** Set people properties.
     *
     * @param overwrite If true, the values are set through the overwriting call, else through the other one.
     */
    private fun sendPeopleProperties(map: Map<String, Any?>, overwrite: Boolean) {
        if (overwrite) {
            mixpanelApi.A().m(map)
        } else {
            mixpanelApi.A().b(map)
        }
    }

    /**
     * The $os map goes out twice: once as a people property with overwrite true, and once through
     * addProperty to P. The version wrapper also reaches P, since its map is never empty.
     */
    private fun registerDefaultProperties() {
        val client = mapOf (
                "\$os" to "Android"
        )
        val clientProperties = MapProperty(client)
        val version = object : NamedEventTracker() {
            override val eventName: String = ""

            override val superProperties: Map<String, Any> = mapOf("version" to appVersion)

        }
        sendPeopleProperties(client, true)
        addProperty(clientProperties)
        addProperty(version)
    }

    /** Increment a category on the User's people profile. */
    private fun updateUserPlanCategory(map: Map<String, Any?>) {
        // first() throws NoSuchElementException on an empty map, and only the first entry is used.
        // For example, {music=x} calls l("music", x) and then o("#music", 1.0).
        val categoryEntry = map.entries.first()
        mixpanelApi.A().l(categoryEntry.key, categoryEntry.value)
        mixpanelApi.A().o("#${categoryEntry.key}", 1.0)
    }
}
