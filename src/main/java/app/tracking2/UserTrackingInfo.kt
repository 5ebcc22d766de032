/*
 * Wraps optional tracking parameters and adds the user id to them on every read.
 */
package app.tracking2

import analytics4.AnalyticsEvent
import app.search3.Parameters
import java.io.Serializable

data class UserTrackingInfo(private val userId: String, private val trackingInfo: Parameters?): Serializable,
    Parameters {
    override val params: Map<String, Any?>
        get() {
            // Works on a copy, and null tracking info starts from an empty map.
            val params = trackingInfo?.params?.toMutableMap() ?: mutableMapOf()
            // Replaces any wrapped entry already under this key.
            params[AnalyticsEvent.USER_ID.name.lowercase()] = userId
            return params
        }
}
