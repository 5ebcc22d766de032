/*
 * Maps each UiEvent to itself, returning the same instance unchanged.
 */
package app.events

import tracking.UiEvent

class IdentityEventMapper : EventMapper {
    override fun map(event: UiEvent): UiEvent {
        return event
    }
}
