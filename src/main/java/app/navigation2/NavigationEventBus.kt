/*
 * Sends navigation events to whoever is collecting when they are sent; later collectors get
 * nothing replayed.
 */
package app.navigation2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class NavigationEventBus {
    private val _events = MutableSharedFlow<NavigationEvent>(replay = 0, extraBufferCapacity = 1)

    val events: SharedFlow<NavigationEvent> = _events

    fun send(event: NavigationEvent) {
        // Never suspends: when a collector lags and the single buffer slot is full, tryEmit fails
        // and the event is dropped.
        _events.tryEmit(event)
    }
}
