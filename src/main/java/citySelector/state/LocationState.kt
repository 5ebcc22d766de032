package citySelector.state

/** Where the city selector stands in finding the user's location. */
sealed interface LocationState {
    data object Idle : LocationState

    data object Checking : LocationState

    data object Requesting : LocationState
}
