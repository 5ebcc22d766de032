// Stand-in for androidx.navigation:navigation-compose: NavHost, rememberNavController and the composable { }
// destinations. The NavHost shows the current back stack entry's content (as the ViewModelStoreOwner of that content),
// animating between entries with the given transitions, and pops the back stack on back.
@file:JvmName("NavHostKt")
package androidx.navigation.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

typealias Transition<T> = AnimatedContentTransitionScope<NavBackStackEntry>.() -> T

/** A destination whose content is a composable. */
class ComposableDestination internal constructor(
    route: String,
    internal val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) : NavDestination(route)

class NavGraphBuilder internal constructor(private val startDestination: String, private val route: String?) {
    private val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations += destination
    }

    fun build(): NavGraph = NavGraph(startDestination, route).also { it.nodes.addAll(destinations) }
}

fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    addDestination(ComposableDestination(route, content).also { destination ->
        arguments.forEach { destination.arguments[it.name] = it.argument }
    })
}

@Composable
fun rememberNavController(): NavHostController = remember { NavHostController() }

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    route: String? = null,
    enterTransition: Transition<EnterTransition> = { fadeIn() },
    exitTransition: Transition<ExitTransition> = { fadeOut() },
    popEnterTransition: Transition<EnterTransition> = enterTransition,
    popExitTransition: Transition<ExitTransition> = exitTransition,
    builder: NavGraphBuilder.() -> Unit,
) {
    remember(navController, startDestination, route) {
        navController.graph = NavGraphBuilder(startDestination, route).apply(builder).build()
        true
    }
    val backStack by navController.currentBackStack.collectAsState()
    BackHandler(enabled = backStack.size > 1) { navController.popBackStack() }
    val current = backStack.lastOrNull() ?: return
    AnimatedContent(
        targetState = current,
        modifier = modifier,
        contentAlignment = contentAlignment,
        transitionSpec = {
            if (navController.lastWasPop) popEnterTransition() togetherWith popExitTransition()
            else enterTransition() togetherWith exitTransition()
        },
        label = "NavHost",
    ) { entry ->
        val destination = entry.destination as? ComposableDestination ?: return@AnimatedContent
        // Only the ViewModelStoreOwner is provided here; the library also gives the entry as
        // LifecycleOwner and SavedStateRegistryOwner and keeps each entry's saveable state.
        CompositionLocalProvider(LocalViewModelStoreOwner provides entry) {
            destination.content(this, entry)
        }
    }
}

@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    builder: NavGraphBuilder.() -> Unit,
) = NavHost(navController, startDestination, Modifier, builder = builder)
