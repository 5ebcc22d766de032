/*
 * Handles each incoming city. The first one becomes the selection if none is set yet. Location
 * settings are then switched to Enable, and the city is emitted to the suggestions flow.
 */
package app.citysearch

import city.selector.CitySelectorPreview

class CitySelectionCollector(private val viewModel: CitySelectionViewModel2) : suspend (CitySelectorPreview) -> Unit {
    override suspend fun invoke(city: CitySelectorPreview) {
        // A later city never replaces an existing selection, though it is still emitted as a
        // suggestion.
        if (viewModel.selectedCityItem == null) {
            viewModel.selectedCityItem = city
        }
        viewModel.locationSettingMutable.setValue(CitySelectionViewModel2.LocationSettingState.Enable)
        viewModel.suggestionsFlow.emit(city)
    }
}
