/*
 * Routes numbered UI events into the view model. An event whose payload has the expected type
 * stores it in one view model property. A new search is then fetched from the stored term, city,
 * selection, sort status and location.
 */
package app.citysearch

import android.location.Location
import app.citysearch.query.QuerySortOrder
import city.selector.CitySelectorPreview

class CityEventHandler(private val viewModel: CitySelectionViewModel2) : suspend (Int, Any?) -> Unit {
    // Event index 0 = search text, 1 = current city, 2 = sort order, 3 = location
    override suspend fun invoke(event: Int, data: Any?) {
        if (event == 0 && data is String) {
            viewModel.searchTerm = data
        } else if (event == 1 && data is CitySelectorPreview) {
            viewModel.currentCityItem = data
        } else if (event == 2 && data is QuerySortOrder) {
            viewModel.locationStatus = data
        } else if (event == 3 && data is Location) {
            viewModel.lastLocation = data
        }
        // Runs after every event. An unknown code, or a payload of the wrong type, leaves all
        // properties unchanged but still triggers a fetch with the current values.
        viewModel.fetchSearchResultsOf(
            viewModel.searchTerm,
            viewModel.currentCityItem,
            viewModel.selectedCity,
            viewModel.locationStatusOf,
            viewModel.lastLocation
        )
    }
}
