/*
 * Tracking parameters for a plan shown inside a carousel feed, merging three parameter maps and
 * adding the feed source, event source and carousel position.
 */
package app.tracking2

import analytics.PropertyName
import analytics.SourceName
import app.search3.Parameters
import java.io.Serializable

data class CarouselFeedItemTrackingInfo(
    private val feedSource: SourceName,
    private val source: String,
    private val positionInCarousel: Int,
    private val carouselTrackingParams: Map<String, Any>,
    private val feedLabelTrackingParams: Map<String, Any>?,
    val planTrackingParams: Map<String, Any>
) : Serializable, Parameters {

    override val params
        get(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            // Merge order sets precedence: plan params overwrite feed label params, which
            // overwrite carousel params, and the three fixed keys below win over all of them.
            putAll(carouselTrackingParams)
            putAll(feedLabelTrackingParams ?: emptyMap<String, Any>())
            putAll(planTrackingParams)
            put(PropertyName.FEED_SOURCE.propertyName, feedSource.sourceName)
            put(PropertyName.EVENT_SOURCE.propertyName, source)
            put(PropertyName.CAROUSEL_PLAN_INDEX.propertyName, positionInCarousel)
        }.toMap()
}
