/*
 * Always registers one TerminalEventFactory for the message update with the event builder.
 */
package app.effects

internal class TerminalEventMapper(private val update: Effect.MessageUpdate) :
    ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        val factory = TerminalEventFactory(update)
        builder.add(factory)
    }
}
