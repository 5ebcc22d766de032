/*
 * Presents a flow of city preview pages as a flow of CityUiState pages by routing each collection
 * of the source through a new CitySearchCollector.
 */
package app.citysearch

import city.selector.CitySelectorPreview
import kotlinx.coroutines.flow.Flow
import kv0.g_2
import q4.r0_2

class CitySearchFlow(private val source: Flow<r0_2<CitySelectorPreview>>, private val viewModel: CitySelectionViewModel2) : Flow<r0_2<CityUiState>> {
    override suspend fun collect(collector: g_2<r0_2<CityUiState>>) {
        source.collect(CitySearchCollector(collector, viewModel))
    }
}
