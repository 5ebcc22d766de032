/*
 * Turns a successful user result into a UserLoaded event. The cast requires a success, and
 * UserEventMapper checks for one before adding this factory.
 */
package app.effects

import chat.client.Event2
import chat.client.Result
import zendesk.conversationkit.android.model.User

internal class UserEventFactory(
    private val result: Effect.UserResult
) : (() -> Event2) {
    override fun invoke(): Event2 {
        val result = result.result as Result.Success<User>
        return Event2.UserLoaded(result.value)
    }
}
