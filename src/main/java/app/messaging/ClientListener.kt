/*
 * Callbacks for connection changes, errors, incoming messages, and publish or subscription
 * results.
 */
package app.messaging

import java.io.IOException

interface ClientListener {
    fun onError(type : ClientErrorType, cause: Throwable?)
    fun onConnected()
    fun onDisconnected()
    /**
     * Implementations may throw IOException, and the annotation exposes it to Java callers as a
     * checked exception.
     */
    @Throws(IOException::class)
    fun onMessage(channel : String, data : String)
    fun onPublished(channel: String, data: String)
    fun onSubscribed(channel : String)
    fun onUnsubscribed(channel : String)
}
