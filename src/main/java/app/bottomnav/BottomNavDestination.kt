/*
 * Fixed set of five singleton destinations that a bottom navigation bar can show.
 */
package app.bottomnav

sealed class BottomNavDestination {
    data object Search : BottomNavDestination()

    data object Favorites : BottomNavDestination()

    data object Profile : BottomNavDestination()

    data object ForYou : BottomNavDestination()

    data object Tickets : BottomNavDestination()
}
