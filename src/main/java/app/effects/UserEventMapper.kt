/*
 * Adds a UserEventFactory to the builder only when the user result succeeded, so a failed result
 * adds no event.
 */
package app.effects

import chat.client.Result

internal class UserEventMapper(
    private val result: Effect.UserResult
) : ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        if (result.result is Result.Success) {
            val factory = UserEventFactory(result)
            builder.add(factory)
        }
    }
}
