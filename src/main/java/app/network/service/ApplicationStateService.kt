/*
 * Keeps the one current AppState in a state flow that screens collect.
 */
package app.network.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Starts [AppState.Valid]; the latest reported state wins.
 */
class ApplicationStateService : IApplicationStateService {
    private val state = MutableStateFlow<AppState>(AppState.Valid)

    override fun updateState(state: AppState) {
        // Setting an equal state, such as Valid again, notifies no collector.
        this.state.value = state
    }

    override fun applicationState(): StateFlow<AppState> = state
}
