/*
 * Emits the location given at construction, which may be null, into the view model's location flow
 * each time it is invoked.
 */
package app.citysearch

import android.location.Location
import hv0.m0_2

class LocationEmitter(private val viewModel: CitySelectionViewModel2, private val location: Location?) : suspend (m0_2) -> Unit {
    override suspend fun invoke(scope: m0_2) {
        viewModel.locationFlow.emit(location)
    }
}
