/*
 * Runs its configuration block during construction to collect events; build returns a copy of them
 * in insertion order.
 */
package app.effects

import app.common.Event2

internal class EventListBuilder(block: EventListBuilder.() -> Unit) {
    /**
     * Declared before init, so the list already exists when the block runs.
     */
    private val events = mutableListOf<Event2>()

    init {
        block()
    }

    fun <T> addIfNotNull(data: T?, block: (T) -> Event2) {
        events.addIfNotNull(data, block)
    }

    fun add(block: () -> Event2) {
        events.add(block())
    }

    fun build(): List<Event2> = events.toList()
}
