/*
 * Binds the generic event mapper to UiEvent for both input and output.
 */
package app.events

import tracking.UiEvent

interface EventMapper : events.EventMapper<UiEvent> {
    override fun map(event: UiEvent): UiEvent
}
