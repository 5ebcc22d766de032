/*
 * A closed set of navigation requests, so a when over it can cover every case; only GoToPlan,
 * OpenUrl and OpenDeeplink carry data.
 */
package app.navigation2

sealed interface NavigationEvent {
    data class GoToPlan(
        val planId: Long,
    ) : NavigationEvent

    data class OpenUrl(
        val url: String,
    ) : NavigationEvent

    data class OpenDeeplink(
        val url: String,
    ) : NavigationEvent

    data object GoToTickets : NavigationEvent

    data object OpenCamera : NavigationEvent

    data object GoBack : NavigationEvent
}
