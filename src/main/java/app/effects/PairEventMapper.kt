/*
 * Always adds one PairEventFactory for the participant update, without checking any result.
 */
package app.effects

internal class PairEventMapper(private val update: Effect.ParticipantUpdate) :
    ((EventListBuilder) -> Unit) {
    override fun invoke(builder: EventListBuilder) {
        val factory = PairEventFactory(update)
        builder.add(factory)
    }
}
