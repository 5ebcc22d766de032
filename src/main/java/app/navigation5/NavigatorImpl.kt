/*
 * Fans navigation requests out through a shared flow without suspending; with no collectors, or
 * with the one-slot buffer full, requests are dropped.
 */
package app.navigation5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class NavigatorImpl : Navigator {
    private val navigationEvents = MutableSharedFlow<Destination>(extraBufferCapacity = 1)

    override val navigations: Flow<Destination>
        get() = navigationEvents

    override fun navigate(navigation: Destination) {
        navigationEvents.tryEmit(navigation)
    }
}
