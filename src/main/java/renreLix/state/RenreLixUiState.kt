package renreLix.state

/** What the one-time login screen shows: the error dialog while [showError] is true. */
data class RenreLixUiState(val showError: Boolean)
