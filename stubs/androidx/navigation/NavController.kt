// Stand-in for androidx.navigation:navigation-runtime: NavController, a back stack of destinations of its graph:
// navigate pushes the destination that a route names (with the route's arguments), popBackStack takes the top one
// off; the top entry is resumed, the ones below are created, and popped entries are destroyed.
package androidx.navigation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class NavController {
    fun interface OnDestinationChangedListener {
        fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?)
    }

    private val backQueue = ArrayList<NavBackStackEntry>()
    private val listeners = ArrayList<OnDestinationChangedListener>()
    private val backStackFlow = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private var navGraph: NavGraph? = null

    var graph: NavGraph
        get() = checkNotNull(navGraph) { "You must call setGraph() before calling getGraph()" }
        set(value) {
            navGraph = value
            // A new graph keeps an existing back stack; the library's setGraph pops the old
            // graph's entries and navigates to the new start destination.
            if (backQueue.isEmpty()) navigate(value.startDestinationRoute)
        }

    val currentBackStack: StateFlow<List<NavBackStackEntry>> = backStackFlow.asStateFlow()

    val currentBackStackEntry: NavBackStackEntry?
        get() = backQueue.lastOrNull()

    val previousBackStackEntry: NavBackStackEntry?
        get() = backQueue.getOrNull(backQueue.size - 2)

    val currentDestination: NavDestination?
        get() = currentBackStackEntry?.destination

    internal var lastWasPop: Boolean = false
        private set

    fun addOnDestinationChangedListener(listener: OnDestinationChangedListener) {
        listeners += listener
        currentBackStackEntry?.let { listener.onDestinationChanged(this, it.destination, it.arguments) }
    }

    fun removeOnDestinationChangedListener(listener: OnDestinationChangedListener) {
        listeners -= listener
    }

    @JvmOverloads
    fun navigate(route: String, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
        val destination = graph.findNode(route)
            ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $navGraph")
        push(destination, destination.matchRoute(route) ?: Bundle(), navOptions)
    }

    fun navigate(route: String, builder: NavOptions.Builder.() -> Unit) = navigate(route, NavOptions.Builder().apply(builder).build())

    /** Goes to the destination of [route] with [extras] added to the route's arguments. */
    fun navigate(route: String, extras: Bundle) {
        val destination = graph.findNode(route)
            ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $navGraph")
        push(destination, (destination.matchRoute(route) ?: Bundle()).apply { putAll(extras) }, null)
    }

    @JvmOverloads
    fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
        val destination = graph.findNode(resId)
            ?: throw IllegalArgumentException("Navigation action/destination $resId cannot be found from the current destination $currentDestination")
        val arguments = Bundle()
        for ((name, argument) in destination.arguments) argument.defaultValue?.let { argument.type.put(arguments, name, it) }
        args?.let { arguments.putAll(it) }
        push(destination, arguments, navOptions)
    }

    private fun push(destination: NavDestination, arguments: Bundle, navOptions: NavOptions?) {
        navOptions?.popUpToRoute?.let { popUpTo(it, navOptions.isPopUpToInclusive, notify = false) }
        if (navOptions?.shouldLaunchSingleTop == true && currentDestination === destination) {
            backQueue.removeAt(backQueue.size - 1).maxLifecycle = Lifecycle.State.DESTROYED
        }
        currentBackStackEntry?.maxLifecycle = Lifecycle.State.CREATED
        val entry = NavBackStackEntry(destination, arguments)
        backQueue += entry
        // The entry is resumed at once; in the library, an entry's state is also capped by the
        // host's lifecycle.
        entry.maxLifecycle = Lifecycle.State.RESUMED
        lastWasPop = false
        changed()
    }

    private fun popUpTo(route: String, inclusive: Boolean, notify: Boolean): Boolean {
        val index = backQueue.indexOfLast { it.destination.route == route }
        if (index < 0) return false
        val keep = if (inclusive) index else index + 1
        if (keep >= backQueue.size) return false
        while (backQueue.size > keep) backQueue.removeAt(backQueue.size - 1).maxLifecycle = Lifecycle.State.DESTROYED
        currentBackStackEntry?.maxLifecycle = Lifecycle.State.RESUMED
        lastWasPop = true
        if (notify) changed()
        return true
    }

    /** @return whether an entry was popped (the start destination is never popped). */
    fun popBackStack(): Boolean {
        // With one entry this refuses; the library's popBackStack pops the start destination too
        // and leaves the stack empty.
        if (backQueue.size <= 1) return false
        backQueue.removeAt(backQueue.size - 1).maxLifecycle = Lifecycle.State.DESTROYED
        currentBackStackEntry?.maxLifecycle = Lifecycle.State.RESUMED
        lastWasPop = true
        changed()
        return true
    }

    fun popBackStack(route: String, inclusive: Boolean): Boolean = popUpTo(route, inclusive, notify = true)

    /** popBackStack() under the name the shrunk code calls it by. */
    fun V(): Boolean = popBackStack()

    fun navigateUp(): Boolean = popBackStack()

    private fun changed() {
        backStackFlow.value = backQueue.toList()
        val entry = currentBackStackEntry ?: return
        listeners.toList().forEach { it.onDestinationChanged(this, entry.destination, entry.arguments) }
    }
}
