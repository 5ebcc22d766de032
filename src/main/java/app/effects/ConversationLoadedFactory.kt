/*
 * Turns a successful conversation result into a ConversationLoaded event. The cast in invoke
 * requires a success, and ConversationLoadedMapper checks that before adding this factory.
 */
package app.effects

import chat.client.Event2
import chat.client.Result
import zendesk.conversationkit.android.model.Conversation

internal class ConversationLoadedFactory(
    private val result: Effect.ConversationResult
) : (() -> Event2) {
    override fun invoke(): Event2 {
        val result = result.result as Result.Success<Conversation>
        return Event2.ConversationLoaded(result.value)
    }
}
