/*
 * Picks a message from a message list effect: the loaded value on success, or the message the
 * effect carries on failure. It then offers a MessageAdded factory for that message and a
 * ConversationLoaded factory for the effect's conversation.
 */
package app.effects

import chat.client.Result

internal class MessagesMapper(
    private val messageList: Effect.MessageList
) : ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        // On failure, fall back to the message the effect already carries.
        val message = when (messageList.result) {
            is Result.Success -> {
                messageList.result.value
            }
            is Result.Failure -> {
                messageList.message
            }
        }
        val factory = MessageEventFactory(messageList)
        // Each value is passed to the builder with its own factory, so which events appear depends
        // on whether the message and the conversation are null.
        builder.addIfNotNull(message, factory)
        val conversation = messageList.conversation
        val conversationFactory = ConversationOnlyFactory.instance
        builder.addIfNotNull(conversation, conversationFactory)
    }
}
