/*
 * Two error outcomes: one with an optional message, one for empty results.
 */
package app.booking.selection

sealed class ErrorState {
    data class ShowError(val errorMessage: String? = null) : ErrorState()
    data object ShowErrorEmptyCase : ErrorState()
}
