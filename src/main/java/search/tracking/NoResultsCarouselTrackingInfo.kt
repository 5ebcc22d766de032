/*
 * Gives fixed analytics parameters for the no-results search carousel; each read of params builds
 * a fresh map holding the search event source and carousel name.
 */
package search.tracking

import analytics.PropertyName
import analytics.SourceName
import app.search3.Parameters
import java.io.Serializable

data object NoResultsCarouselTrackingInfo : Parameters, Serializable {
    override val params: Map<String, Any?>
        get() = buildMap {
        put(PropertyName.EVENT_SOURCE.propertyName, SourceName.SOURCE_SEARCH.sourceName)
        put(PropertyName.CAROUSEL_NAME.propertyName, SearchTrackingEvent.PropertyValue.SEARCH_NO_RESULTS.getPropertyValue())
    }
}
