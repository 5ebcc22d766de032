/*
 * Builds a ParticipantUpdated event from the update's participant and conversation id, with no
 * precondition.
 */
package app.effects

import chat.client.Event2

internal class PairEventFactory(private val update: Effect.ParticipantUpdate) : (() -> Event2) {
    override fun invoke(): Event2 =
        Event2.ParticipantUpdated(update.participant, update.conversationId)
}
