package moviesflow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands the movies screen's events from its view model to its activity. With no replay, an event
 * sent while no activity collects is dropped.
 */
class MoviesPresenter {
    private val _events = MutableSharedFlow<MoviesEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<MoviesEvent> = _events

    fun send(event: MoviesEvent) {
        _events.tryEmit(event)
    }
}
