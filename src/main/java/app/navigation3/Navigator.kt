/*
 * Publishes events to collectors without suspending; tryEmit drops an event when nothing collects
 * or the one-slot buffer is full.
 */
package app.navigation3

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class Navigator() {
    private val _events = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<NavigationEvent>
        get() = _events

    fun navigate(navigation: NavigationEvent) {
        _events.tryEmit(navigation)
    }
}
