/*
 * Always adds a SingleEventFactory for the conversation snapshot to the builder, with no result
 * check.
 */
package app.effects

internal class SingleEventMapper(
    private val snapshot: Effect.ConversationSnapshot
) : ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        val factory = SingleEventFactory(snapshot)
        builder.add(factory)
    }
}
