/*
 * Adds NavController helpers: one navigates to a route only when the current graph contains it,
 * and the other exposes the previous back stack entry as Compose state that a destination listener
 * keeps current.
 */
package app.checkout.methods

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

fun NavController.navigateToRouteIfExists(
    route: String,
    args: Bundle,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null

) {
    // An unknown route makes findNode return null, so the call silently does nothing.
    this.graph.findNode(
        route = route,
    )?.id?.let {
        navigate(
            resId = it,
            args = args,
            navOptions = navOptions,
            navigatorExtras = extras,
        )
    }
}

@Composable
fun NavController.previousBackStackEntryAsState(): State<NavBackStackEntry?> {
    // The state is not keyed on the controller, so after a controller change it refreshes only at
    // the next destination change.
    val previousNavBackStackEntry = remember { mutableStateOf(previousBackStackEntry) }
    DisposableEffect(key1 = this) {
        val listener = NavController.OnDestinationChangedListener { navController, _, _ ->
            previousNavBackStackEntry.value = navController.previousBackStackEntry
        }
        addOnDestinationChangedListener(listener)
        // Returned as the effect result, so leaving composition or a new controller key removes
        // this listener.
        BackStackEntryDisposable(
            controller = this@previousBackStackEntryAsState,
            listener = listener,
        )
    }
    return previousNavBackStackEntry
}
