/*
 * Passes TicketEvents from send to collectors of getEvents without suspending; with no replay,
 * events sent while nobody collects are lost.
 */
package app.ticket.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TicketEventChannel {
    private val channel = MutableSharedFlow<TicketEvent>(extraBufferCapacity = 1)

    fun send(event: TicketEvent) {
        channel.tryEmit(event)
    }

    fun getEvents(): SharedFlow<TicketEvent> = channel
}
