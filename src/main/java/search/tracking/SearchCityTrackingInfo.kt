/*
 * Extends an optional set of analytics parameters with the searched and result cities, copying the
 * wrapped entries afresh on each read so they are never changed. A source already set in the
 * wrapped entries is kept; otherwise search is added.
 */
package search.tracking

import analytics.PropertyName
import analytics.SourceName
import app.search3.Parameters
import java.io.Serializable

class SearchCityTrackingInfo(
    private val searchCity: String?,
    private val searchResultCity: String?,
    private val trackingInfo: Parameters?,
) : Serializable, Parameters {
    override val params: Map<String, Any?> get() {
        val params = trackingInfo?.params.orEmpty().toMutableMap()
        // Null cities become empty strings and overwrite same-named wrapped keys.
        params[PropertyName.SEARCH_CITY.propertyName] = searchCity.orEmpty()
        params[PropertyName.SEARCH_RESULT_CITY.propertyName] = searchResultCity.orEmpty()
        if (!params.contains(PropertyName.EVENT_SOURCE.propertyName)) {
            params[PropertyName.EVENT_SOURCE.propertyName] = SourceName.SOURCE_SEARCH.sourceName
        }
        return params
    }
}
