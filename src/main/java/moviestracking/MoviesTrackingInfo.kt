package moviestracking

import analytics.PropertyName
import analytics.TrackingInfo

/** The movies screen's tracking when its opener gives none: the source it was opened from and its position there. */
data class MoviesTrackingInfo(
    private val source: String,
    private val position: Int
) : TrackingInfo {

    override val params: Map<String, Any?>
        get() = mapOf(
            PropertyName.EVENT_SOURCE.propertyName to source,
            PropertyName.PURCHASE_INDEX.propertyName to position
        )
}
