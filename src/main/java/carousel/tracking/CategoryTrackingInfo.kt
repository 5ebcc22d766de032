/*
 * Supplies the fixed tracking parameters for the categories carousel, plus the category, position
 * and event source when each is non-null.
 */
package carousel.tracking

import analytics.PropertyName
import analytics.SourceName
import app.search3.Parameters
import java.util.UUID

data class CategoryTrackingInfo(
    private val uuid: String = UUID.randomUUID().toString(),
    private val categoryId: String? = null,
    private val position: Int? = null,
    private val eventSource: String? = null,
) : Parameters {

    override val params: Map<String, Any>
        get() = buildMap<String, Any> {
            put(PropertyName.CAROUSEL_NAME.propertyName, "categories_carousel")
            put(PropertyName.CAROUSEL_TRACK_ID.propertyName, uuid)
            put(PropertyName.FEED_SOURCE.propertyName, SourceName.SOURCE_FEED.sourceName)
            categoryId?.let { put(CarouselPlansEvent.TrackingKey.CATEGORY_ID.propertyName, it) }
            position?.toInt()?.let { put(PropertyName.POSITION.propertyName, it) }
            eventSource?.let { put(PropertyName.EVENT_SOURCE.propertyName, it) }
        }
}
