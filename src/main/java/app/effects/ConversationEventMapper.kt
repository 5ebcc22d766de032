/*
 * Adds a ConversationEventFactory to the builder only when the update's result is a success, so a
 * failed result adds no event.
 */
package app.effects

import chat.client.Result

internal class ConversationEventMapper(
    private val update: Effect.ConversationUpdate
) : ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        if (update.result is Result.Success) {
            val factory = ConversationEventFactory(update)
            builder.add(factory)
        }
    }
}
