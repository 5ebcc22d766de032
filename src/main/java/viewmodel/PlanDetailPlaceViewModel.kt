package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.search3.Parameters
import app.state.EmptyState
import app.state.PlacesAction
import app.state.PlanDetailMapShowEvent
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.webview.utils.Event

/**
 * The plan page's venue section: the plan's places that are not hidden, one or several, or
 * nothing when it has none; a tap on the map asks for the full map of those places.
 */
internal class PlanDetailPlaceViewModel : ViewModel() {
    private var places: List<PlanDetailPlace> = emptyList()

    private val _placesState = MutableLiveData<PlacesAction>()
    val placesState: LiveData<PlacesAction> = _placesState

    private val _emptyState = MutableLiveData<EmptyState>()
    val emptyState: LiveData<EmptyState> = _emptyState

    private val _mapEvents = MutableLiveData<Event<PlanDetailMapShowEvent>>()
    val mapEvents: LiveData<Event<PlanDetailMapShowEvent>> = _mapEvents

    fun loadPlan(plan: Plan, availabilityId: Int, parameters: Parameters?) {
        places = plan.places.filterNot { it.isHidden }
        when (places.size) {
            0 -> _emptyState.value = EmptyState
            1 -> _placesState.value = PlacesAction.SinglePlace(places.single())
            else -> _placesState.value = PlacesAction.MultiPlaces(places)
        }
    }

    fun onMapTapped() {
        if (places.isNotEmpty()) _mapEvents.value = Event(PlanDetailMapShowEvent(places))
    }

    fun onBaseLocationMapTapped() = onMapTapped()
}
