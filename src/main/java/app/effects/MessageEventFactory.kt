/*
 * Makes a MessageAdded event for whatever message it is given, tagged with the conversation id
 * from the message list effect.
 */
package app.effects

import chat.client.Event2
import zendesk.conversationkit.android.model.Message

internal class MessageEventFactory(private val messageList: Effect.MessageList) :
    ((Message) -> Event2) {
    override operator fun invoke(message: Message): Event2 =
        Event2.MessageAdded(message, messageList.conversationId)
}
