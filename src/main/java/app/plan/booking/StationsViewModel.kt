/*
 * Turns a list of metro stations into list items and publishes them as state. Each station adds
 * its image items first and then one name item, in input order. An empty input publishes the empty
 * state instead.
 */
package app.plan.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import ui.list.ListItem

class StationsViewModel : ViewModel() {
    sealed class StationsState {
        object EmptyStationsState : StationsState()
        data class Load(val data: List<ListItem>) : StationsState()
    }

    private val stations = MutableLiveData<StationsState>()
    val state: LiveData<StationsState>
        get() = stations

    fun loadStations(stationsList: List<MetroStation>) {
        if (stationsList.isEmpty()) {
            stations.value = StationsState.EmptyStationsState
        } else {
            val uiStations = mutableListOf<ListItem>()
            stationsList.forEach { station ->
                station.images.orEmpty().map { ListItem.ImageItem(station.id ?: "", it) }
                    .let { uiStations.addAll(it) }
                uiStations.add(ListItem.NameItem(station.id ?: "", station.name ?: ""))
            }
            stations.value = StationsState.Load(uiStations)
        }
    }
}
