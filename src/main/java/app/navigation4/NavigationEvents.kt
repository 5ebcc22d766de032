/*
 * Closed set of navigation events, holding only a back event.
 */
package app.navigation4

sealed interface NavigationEvents {
   data object Back : NavigationEvents
}
