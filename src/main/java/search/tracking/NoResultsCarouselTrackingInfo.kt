package search.tracking

import analytics.PropertyName
import analytics.SourceName
import app.search3.Parameters
import java.io.Serializable

/**
 * Stateless tracking parameters that tag an event as coming from search and name the no-results
 * carousel; being an object, every use shares one instance.
 */
data object NoResultsCarouselTrackingInfo : Parameters, Serializable {
    override fun getParams(): Map<String, Any> = buildMap {
        put(PropertyName.EVENT_SOURCE.getPropertyName(), SourceName.SOURCE_SEARCH.getSourceName())
        put(PropertyName.CAROUSEL_NAME.getPropertyName(), SearchTrackingEvent.PropertyValue.SEARCH_NO_RESULTS.getPropertyValue())
    }
}
