/*
 * Records the push preference as an analytics user property, applies it to the OneSignal service,
 * then reports that service's player id.
 */
package app.settings

import analytics.AnalyticsTracker
import app.tracking.UserProperty
import app.visibility.OneSignalService

open class PushNotificationSettings(
    private val trackingService: AnalyticsTracker = rz0.a_2.a.a().j().d()
        .e(AnalyticsTracker::class, null, null),
    private val oneSignalService: OneSignalService
) {

    fun updatePushEnabled(isPushNotificationEnabled: Boolean): String {
        trackingService.addProperty(UserProperty.PushNotificationsEnabled(isPushNotificationEnabled))
        oneSignalService.setPushEnabled(isPushNotificationEnabled)
        // Yields an empty string when the service returns no player id.
        return oneSignalService.getPlayerId() ?: ""
    }
}
