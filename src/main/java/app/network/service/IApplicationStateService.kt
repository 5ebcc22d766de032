package app.network.service

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the [AppState] that network calls report and screens observe.
 */
interface IApplicationStateService {
    fun updateState(state: AppState)

    fun applicationState(): StateFlow<AppState>
}
