package presentation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Carries the view models' one-off events to the screen container that collects them. Events are
 * queued until collected, so one sent before the container starts collecting is not lost, and
 * each is delivered once.
 */
class EventExecutor {
    private val channel = Channel<ViewEvent>(Channel.UNLIMITED)

    val events: Flow<ViewEvent> = channel.receiveAsFlow()

    fun execute(event: ViewEvent) {
        channel.trySend(event)
    }
}
