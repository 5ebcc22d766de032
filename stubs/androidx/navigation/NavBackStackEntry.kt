// Stand-in for androidx.navigation:navigation-common: NavBackStackEntry, a destination on the back stack with its
// arguments, lifecycle and ViewModels.
package androidx.navigation

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import java.util.UUID

class NavBackStackEntry internal constructor(
    val destination: NavDestination,
    val arguments: Bundle?,
) : LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    val id: String = UUID.randomUUID().toString()

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Models need a no-argument constructor here; the library's entry supplies a
     * SavedStateViewModelFactory instead.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.NewInstanceFactory.instance

    /**
     * Only the arguments are added; the library also adds its owner keys.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().also { extras -> arguments?.let { extras[DEFAULT_ARGS_KEY] = it } }

    internal var maxLifecycle: Lifecycle.State
        get() = registry.currentState
        set(value) {
            if (registry.currentState == Lifecycle.State.DESTROYED) return
            if (value == Lifecycle.State.DESTROYED && registry.currentState == Lifecycle.State.INITIALIZED) {
                registry.currentState = Lifecycle.State.CREATED
            }
            registry.currentState = value
            if (value == Lifecycle.State.DESTROYED) viewModelStore.clear()
        }

    override fun toString(): String = "NavBackStackEntry(${destination.route})"
}
