/*
 * Single-method receiver that accepts events of any type.
 */
package app.analytics3

interface EventSink {
    fun accept(event: Any)
}
