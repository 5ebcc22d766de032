/*
 * Holds the toolbar visibility state for the image screen and sends back navigation, and records a
 * view-loaded analytics event once each time the ViewModel is created.
 */
package norsalia.screen

import androidx.lifecycle.ViewModel

import analytics.AnalyticsTracker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import app.navigation4.ImageEventsViewModel
import app.navigation4.NavigationEvents

import tracking.NorsaLiaEvent

class NorsaLiaViewModel(
    private val norsaLiaNavigator: ImageEventsViewModel,
    trackingService: AnalyticsTracker,
) : ViewModel() {
    /**
     * Starts with isVisible false, so the toolbar stays hidden until the first toggle.
     */
    private val _state = MutableStateFlow(
        SystemBarsState(false)
    )
    val state: StateFlow<SystemBarsState> = _state

    init {
        trackingService.trackAction(NorsaLiaEvent.ViewLoaded)
    }

    fun toggleVisibility() {
        // update applies the flip atomically, so two quick toggles cancel out and neither is lost.
        _state.update { currentState ->
            currentState.copy(isVisible = !currentState.isVisible)
        }
    }

    fun navigateBack() {
        norsaLiaNavigator.navigate(NavigationEvents.Back)
    }
}
