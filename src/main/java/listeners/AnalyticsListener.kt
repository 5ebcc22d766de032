package listeners

import analytics.AnalyticsTracker
import analytics.events.NamedEventTracker
import session.SessionPreferences

/**
 * Gives the tracker what it sends with every event: the app's version and, when a user is
 * signed in, the user's id.
 */
class AnalyticsListener(
    private val sessionPreferences: SessionPreferences,
    private val tracker: AnalyticsTracker,
    private val versionName: String,
) {
    fun onRegistered() {
        tracker.addProperty(object : NamedEventTracker() {
            override val eventName: String = ""
            override val superProperties: Map<String, Any> = mapOf("version" to versionName)
        })
        sessionPreferences.currentUserId?.let { tracker.setUserId(it) }
    }
}
