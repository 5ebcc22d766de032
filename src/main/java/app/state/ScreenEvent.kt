/*
 * Sealed screen events, of which Back is the only one.
 */
package app.state

sealed class ScreenEvent {
    object Back : ScreenEvent()
}
