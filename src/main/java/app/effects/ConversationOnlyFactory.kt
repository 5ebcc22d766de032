/*
 * Wraps a given conversation directly in a ConversationLoaded event. Because the class holds no
 * state, one shared instance serves callers such as MessagesMapper.
 */
package app.effects

import chat.client.Event2
import zendesk.conversationkit.android.model.Conversation

internal class ConversationOnlyFactory : ((Conversation) -> Event2) {
    override operator fun invoke(conversation: Conversation): Event2 =
        Event2.ConversationLoaded(conversation)

    companion object {
        val instance = ConversationOnlyFactory()
    }
}
