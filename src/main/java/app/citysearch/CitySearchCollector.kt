/*
 * Adapts a collector of CityUiState pages so it can receive pages of city previews. Each page is
 * passed through u0_2.a with a lambda that wraps every city. The selection is read from the view
 * model at emit time, so a later change affects only later pages.
 */
package app.citysearch

import city.selector.CitySelectorPreview
import kv0.g_2
import q4.r0_2
import q4.u0_2

class CitySearchCollector(private val collector: g_2<r0_2<CityUiState>>, private val viewModel: CitySelectionViewModel2) : g_2<r0_2<CitySelectorPreview>> {
    override suspend fun emit(value: r0_2<CitySelectorPreview>) {
        // Wraps each city and marks the one matching the current selection
        collector.emit(u0_2.a(value) { city ->
            CityUiState(
                city = city,
                isSelected = city.code == viewModel.selectedCityItem?.code
            )
        })
    }
}
