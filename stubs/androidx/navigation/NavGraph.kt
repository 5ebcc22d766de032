// Stand-in for androidx.navigation:navigation-common: NavGraph, the destinations a NavController can go to.
package androidx.navigation

class NavGraph(val startDestinationRoute: String, route: String? = null) : NavDestination(route) {
    val nodes: MutableList<NavDestination> = ArrayList()

    fun findNode(route: String?): NavDestination? =
        route?.let { r -> nodes.firstOrNull { it.route == r } ?: nodes.firstOrNull { it.matchRoute(r) != null } }

    fun findNode(resId: Int): NavDestination? = nodes.firstOrNull { it.id == resId }
}
