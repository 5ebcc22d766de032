/*
 * Contract for a messaging client: it reports connection state, registers listeners and sends
 * messages.
 */
package app.messaging

interface Client {
    val isConnected: Boolean
    fun addListener(listener: ClientListener)
    fun send(message: BayeuxMessage)
}
