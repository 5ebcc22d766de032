package app.booking.selection

/**
 * Show always requires a message, unlike ErrorState.ShowError.
 */
sealed interface SelectorVisibility {
    data object Hide : SelectorVisibility
    data class Show(val errorMessage: String) : SelectorVisibility
}
