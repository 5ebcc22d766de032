/*
 * Models the three kinds of search entry: a city, a free-text query and a found plan. Each subtype
 * exposes name through the sealed base, so mixed result lists can be labelled by name alone, and a
 * when over SearchResult is exhaustive with these three branches.
 */
package search.results

import app.search.model.SessionPreview
import app.search3.LocationLabel
import rating.PriceInfo

sealed class SearchResult(
    open val name: String
) {

    data class City(
        override val name: String,
        val code: String,
        val country: String
    ) : SearchResult(name)

    data class Query(
        override val name: String,
        val query: String
    ) : SearchResult(name)

    /**
     * Passes title to the base class, so a plan's name is always its title.
     */
    data class SearchedPlan(
        val id: Long,
        val imageUrl: String,
        val title: String,
        val priceInfo: PriceInfo,
        val hidePrice: Boolean,
        val sessions: List<SessionPreview>,
        val nextAvailableSessionTimes: List<String>,
        val rating: Float,
        val cityName: String,
        val cityCode: String,
        val isTimeless: Boolean,
        val locationLabel: LocationLabel
    ) : SearchResult(title)
}
