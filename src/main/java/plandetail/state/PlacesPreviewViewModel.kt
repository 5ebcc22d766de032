/*
 * Loads the place previews for a plan once, at construction, and publishes the preview that
 * matches a chosen place as LiveData. A null plan gives Empty at once. Otherwise the fetch runs in
 * viewModelScope, the response is cached in places, and it is matched against the place passed in.
 * selectPlace later re-matches against that cache without fetching again. Before the fetch
 * finishes, the cache is empty, so it yields Empty.
 */
package plandetail.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.network.exceptions.RestException
import component.AppComponent
import kotlinx.coroutines.launch
import app.network.result.handleSuspend
import app.remote.api.PlanApi2 as PlanApi
import reviews.PlacePreview

class PlacesPreviewViewModel(
    plan: Plan?,
    place: PlanDetailPlace?,
    private val planRepository: PlanApi = AppComponent.get().providePlanRepository()
) : ViewModel() {

    private val _placesPreviewState = MutableLiveData<PlacesPreviewState>()
    val placesPreviewState: LiveData<PlacesPreviewState>
        get() = _placesPreviewState
    /**
     * Cache of the last successful response, used by selectPlace; it is only appended to and stays
     * empty after an error.
     */
    val places: MutableList<PlacePreview> = ArrayList()

    init {
        if (plan == null) {
            _placesPreviewState.value = PlacesPreviewState.Empty
        } else {
            viewModelScope.launch {
                planRepository.getPlacesPreview(plan.id).handleSuspend(
                    onError = {
                        managePlacesPreviewStateError(it)
                    },
                    onSuccess = { response ->
                        places.addAll(response)
                        place?.let { updatePlacePreviewState(response, it) }
                            ?: kotlin.run {
                                // Previews were loaded but no place was given to match, so nothing
                                // is shown until selectPlace is called.
                                _placesPreviewState.value = PlacesPreviewState.Empty
                            }
                    }
                )
            }
        }
    }

    /**
     * Every failure collapses to Empty; the exception itself is not inspected.
     */
    private fun managePlacesPreviewStateError(restException: RestException?) {
        _placesPreviewState.value = PlacesPreviewState.Empty
    }

    private fun updatePlacePreviewState(response: List<PlacePreview>, place: PlanDetailPlace) {
        // Preview ids are ints, place ids are longs
        val placePreview = response.firstOrNull { it.id == place.id.toInt() }
        // For example, a place with id 7 against previews with ids 3 and 5 finds no match and
        // gives Empty.
        placePreview?.let {
            _placesPreviewState.value = PlacesPreviewState.Success(it)
        } ?: kotlin.run {
            _placesPreviewState.value = PlacesPreviewState.Empty
        }
    }

    fun selectPlace(place: PlanDetailPlace) {
        updatePlacePreviewState(places, place)
    }

    /**
     * Success carries the single preview matched by id; Empty covers a null plan, an error, no
     * place given, or no match.
     */
    sealed class PlacesPreviewState {
        data class Success(val placePreview: PlacePreview) : PlacesPreviewState()
        object Empty : PlacesPreviewState()
    }
}
