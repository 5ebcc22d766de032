package renreLix.event

/** How a one-time login ends: signed in, or given up by the user. */
sealed class RenreLixEvent {
    data object Success : RenreLixEvent()
    data object Dismiss : RenreLixEvent()
}
