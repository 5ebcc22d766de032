package app.network.service

/**
 * Whether the app may go on talking to the server, or the server asked for an update first.
 */
sealed class AppState {
    object Valid : AppState()

    data class UpdateRequired(val message: String?) : AppState()
}
