/*
 * Recasts tracking parameters as purchase parameters by renaming two keys and copying the rest
 * unchanged.
 */
package app.tracking2

import analytics.PropertyName
import app.search3.Parameters
import java.io.Serializable

data class PurchaseTrackingInfo(
    private val trackingInfo: Parameters
) : Serializable, Parameters {

    override val params get() = mutableMapOf<String, Any?>().also {
        val trackingInfo = trackingInfo.params
        // If a renamed key collides with an existing one, mapKeys keeps only the entry that comes
        // later in iteration.
        it.putAll(trackingInfo.mapKeys { entry ->
            when (entry.key) {
                PropertyName.EVENT_SOURCE.propertyName -> PropertyName.PURCHASE_SOURCE.propertyName
                PropertyName.FEED_INDEX.propertyName -> PropertyName.PURCHASE_INDEX.propertyName
                else -> entry.key
            }
        })
    }
}
