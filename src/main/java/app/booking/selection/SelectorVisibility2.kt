/*
 * Show or hide state; the single-session view model uses it for progress.
 */
package app.booking.selection

sealed class SelectorVisibility2 {
    data object Show: SelectorVisibility2()
    data object Hide: SelectorVisibility2()
}
