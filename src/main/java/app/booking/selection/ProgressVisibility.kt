/*
 * Two-state flag telling the view whether to show a progress indicator.
 */
package app.booking.selection

sealed class ProgressVisibility {
    data object ShowProgress: ProgressVisibility()
    data object HideProgress: ProgressVisibility()
}
