/*
 * Picks which city selection screen to show and passes city selector events on as one-off activity
 * events. At construction the feature check fixes the initial view state. A coroutine in
 * viewModelScope then collects the executor's event flow for the ViewModel's lifetime, mapping
 * each event to GoToMain or Finish. Observers read both streams through the LiveData getters, with
 * each value wrapped in Resource.
 */
package app.citysearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CitySelectionViewModel(
    newCitySelectionScreenFeatureChecker:
        CitySelectionScreenFeatureChecker =
        rz0.a_2.a.a()
            .j()
            .d()
            .e(CitySelectionScreenFeatureChecker::class, null, null),
    private val citySelectorEventExecutor: CitySelectorEventExecutor =
        rz0.a_2.a.a()
            .j()
            .d()
            .e(CitySelectorEventExecutor::class, null, null),
) : ViewModel() {

    /**
     * Kept private and exposed only as read-only LiveData through getUiState.
     */
    private val mutableUiState = MutableLiveData<Resource<ViewState>>()
    private val uiState: LiveData<Resource<ViewState>> = mutableUiState
    private val selections = MutableLiveData<Resource<ActivityEvent>>()

    init {
        if (newCitySelectionScreenFeatureChecker.isEnabled()) {
            mutableUiState.value = Resource(ViewState.ShowNewCitySelection)
        } else {
            mutableUiState.value = Resource(ViewState.ShowOldCitySelectionFragment)
        }
        // Started from init so that events are collected as soon as the ViewModel exists;
        // collection stops when viewModelScope is cancelled.
        collectSelections()
    }

    private fun collectSelections() = viewModelScope.launch {
        // Setting value needs the main thread, which is viewModelScope's default dispatcher.
        citySelectorEventExecutor.events().collect { selections.value = Resource(mapToEvent(it)) }
    }

    private fun mapToEvent(event: CitySelectorEvent): ActivityEvent {
        return when (event) {
            is CitySelectorEvent.Finish -> mapFinishToEvent(event)
        }
    }

    /**
     * For example, Finish with shouldGoToMain true becomes GoToMain, and with false becomes
     * Finish.
     */
    private fun mapFinishToEvent(event: CitySelectorEvent.Finish) =
        if (event.shouldGoToMain) ActivityEvent.GoToMain else ActivityEvent.Finish

    fun getSelections(): LiveData<Resource<ActivityEvent>> = selections

    fun getUiState(): LiveData<Resource<ViewState>> = uiState

    sealed class ViewState {
        data object ShowOldCitySelectionFragment : ViewState()
        data object ShowNewCitySelection : ViewState()
    }

    sealed interface ActivityEvent {
        data object GoToMain : ActivityEvent

        data object Finish : ActivityEvent
    }
}
