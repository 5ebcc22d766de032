/*
 * Turns a failed result into a FailureEvent carrying its cause. The cast in invoke requires the
 * result to be a failure.
 */
package app.effects

import chat.client.Event2
import chat.client.Result

internal class FailureEventFactory(private val result: Effect.FailureResult) : (() -> Event2) {
    override fun invoke(): Event2 {
        val result = result.result as Result.Failure
        return Event2.FailureEvent(result.cause)
    }
}
