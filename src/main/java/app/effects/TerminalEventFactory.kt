/*
 * Wraps the updated message in a MessageUpdated event, without any checks.
 */
package app.effects

import chat.client.Event2

internal class TerminalEventFactory(private val update: Effect.MessageUpdate) : (() -> Event2) {
    override fun invoke(): Event2 = Event2.MessageUpdated(update.message)
}
