/*
 * Builds a ConversationLoaded event from a conversation update. The cast in invoke requires a
 * successful result, and ConversationEventMapper checks for success before adding this factory.
 */
package app.effects

import chat.client.Event2
import chat.client.Result
import zendesk.conversationkit.android.model.Conversation

internal class ConversationEventFactory(
    private val update: Effect.ConversationUpdate
) : (() -> Event2) {
    override fun invoke(): Event2 {
        val result = update.result as Result.Success<Conversation>
        return Event2.ConversationLoaded(result.value)
    }
}
