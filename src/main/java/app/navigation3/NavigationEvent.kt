/*
 * A closed set of navigation events: one carrying a url string, and Back.
 */
package app.navigation3

sealed interface NavigationEvent {
    data class NorsaLia(val url: String) : NavigationEvent
    data object Back : NavigationEvent
}
