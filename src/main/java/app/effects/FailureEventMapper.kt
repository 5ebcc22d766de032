/*
 * Adds a FailureEventFactory to the builder only when the result is a failure, which guards the
 * cast inside that factory.
 */
package app.effects

import chat.client.Result

internal class FailureEventMapper(
    private val result: Effect.FailureResult
) : ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        if (result.result is Result.Failure) {
            val factory = FailureEventFactory(result)
            builder.add(factory)
        }
    }
}
