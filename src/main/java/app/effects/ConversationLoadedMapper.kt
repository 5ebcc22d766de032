/*
 * Registers a ConversationLoadedFactory with the builder only when the conversation result
 * succeeded, so a failed result contributes no event.
 */
package app.effects

import chat.client.Result

internal class ConversationLoadedMapper(
    private val result: Effect.ConversationResult
) : ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        if (result.result is Result.Success) {
            val factory = ConversationLoadedFactory(result)
            builder.add(factory)
        }
    }
}
