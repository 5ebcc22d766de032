/*
 * Creates an EventListBuilder from the given block and returns the event list that its build call
 * produces.
 */
package app.effects

import chat.client.Event2

internal fun map(block: EventListBuilder.() -> Unit): List<Event2> {
    return buildEvents(block)
}

private fun buildEvents(block: EventListBuilder.() -> Unit): List<Event2> {
    val builder = EventListBuilder(block)
    return builder.build()
}
