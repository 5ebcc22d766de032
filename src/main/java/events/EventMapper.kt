/*
 * Maps an event to another of the same type, or null.
 */
package events

interface EventMapper<T : Any> {
    fun map(event: T): T?
}
