/*
 * Defines a closed set of tracking events that each pair a fixed AnalyticsEvent, exposed as
 * payload, with the properties reported alongside it. Most subclasses build their superProperties
 * map once when the event is created. UrlOpened instead rebuilds its map every time the property
 * is read. EndSession and Logout override only payload, so they keep whatever superProperties the
 * base type supplies. The three notification-channel events share one event type and one property
 * key and differ only in the value they report.
 */
package app.tracking.events

import android.app.Activity
import analytics.events.ToggleableEvent
import analytics4.AnalyticsEvent
import app.deeplink.utm.UtmKey
import app.notifications2.NotificationChannelSpec

/**
 * Being sealed, every subclass has to be declared in this file, so a `when` over AnalyticsEvent2
 * can cover all cases without an else branch.
 */
sealed class AnalyticsEvent2 : ToggleableEvent() {

    data class UrlOpened(private val utmParams: Map<UtmKey, String?>) : AnalyticsEvent2() {
        private val type = AnalyticsEvent.URL_OPENED

        override val payload: AnalyticsEvent get() = type
        /**
         * This getter builds a new map on each read, keyed by each UtmKey's key string. For
         * example, a source entry of "mail" and a medium entry of null give a single entry for
         * source.
         */
        override val superProperties: Map<String, Any>
            get() = mutableMapOf<String, Any>().apply {
                // Only UTM parameters that carry a value are reported
                utmParams.forEach { (key, value) ->
                    value?.let {
                        put(key.key, it)
                    }
                }
            }
    }

    data class UserSessionStarted(private val activity: Activity) : AnalyticsEvent2() {
        private val type = AnalyticsEvent.USER_SESSION_STARTED
        /**
         * The Activity instance itself is the value, keyed by the enum constant's name rather than
         * by a fixed string.
         */
        private val params: Map<String, Any> = mapOf(type.name to activity)

        override val payload: AnalyticsEvent get() = type
        override val superProperties: Map<String, Any> get() = params
    }

    /**
     * This event adds no properties of its own, so only the type reaches the payload.
     */
    data object EndSession : AnalyticsEvent2() {
        private val type = AnalyticsEvent.END_SESSION

        override val payload: AnalyticsEvent get() = type
    }

    data class AtLeastOneNotificationChannel(private val pushChannelEnabled: List<NotificationChannelSpec>) : AnalyticsEvent2() {
        private val type = AnalyticsEvent.UPDATE_NOTIFICATION_CHANNEL
        /**
         * The trackingName values are joined with ", ", so "news" and "offers" give "news,
         * offers". The list must not be empty, because reduce throws on an empty collection.
         */
        private val params: Map<String, Any> = mapOf("device_push_notifications" to pushChannelEnabled.map { it.trackingName }.reduce { a, p ->"$a, $p" })

        override val payload: AnalyticsEvent get() = type
        override val superProperties: Map<String, Any> get() = params

    }

    /**
     * This uses the same key and event type as AtLeastOneNotificationChannel, with the fixed value
     * "all" in place of a list of names.
     */
    data object AllNotificationsChannel : AnalyticsEvent2() {
        private val type = AnalyticsEvent.UPDATE_NOTIFICATION_CHANNEL
        private val params: Map<String, Any> = mapOf("device_push_notifications" to "all")

        override val payload: AnalyticsEvent get() = type
        override val superProperties: Map<String, Any> get() = params

    }

    data object NoneNotificationChannel : AnalyticsEvent2() {
        private val type = AnalyticsEvent.UPDATE_NOTIFICATION_CHANNEL
        private val params: Map<String, Any> = mapOf("device_push_notifications" to "none")

        override val payload: AnalyticsEvent get() = type
        override val superProperties: Map<String, Any> get() = params

    }

    data class UpdateUserClickCategory(private val category: String, private val currentDate: String) : AnalyticsEvent2() {
        private val type = AnalyticsEvent.UPDATE_USER_PLAN_CATEGORY
        /**
         * The key is built from the category, so "music" becomes "clicks-music", and it maps to
         * the currentDate string exactly as passed in.
         */
        private val params: Map<String, Any> = mapOf("clicks-$category" to currentDate)

        override val payload: AnalyticsEvent get() = type
        override val superProperties: Map<String, Any> get() = params
    }

    data object Logout : AnalyticsEvent2() {
        private val type = AnalyticsEvent.LOGOUT

        override val payload: AnalyticsEvent get() = type
    }

}
