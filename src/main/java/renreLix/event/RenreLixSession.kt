package renreLix.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Carries the one-time login's outcome from its view model to the activity that hosts it. */
class RenreLixSession {
    private val mutableEvents = MutableSharedFlow<RenreLixEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<RenreLixEvent> = mutableEvents.asSharedFlow()

    fun sendEvent(event: RenreLixEvent) {
        mutableEvents.tryEmit(event)
    }
}
