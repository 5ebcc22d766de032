/*
 * An enabled or disabled switch, as a sealed class of two singletons.
 */
package app.booking.selection

sealed class ToggleState {
    data object Enabled : ToggleState()
    data object Disabled : ToggleState()
}
