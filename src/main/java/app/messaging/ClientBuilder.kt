/*
 * Assembles a Client by wrapping an OkHttpClient in OkHttpTransport and handing that transport to
 * BayeuxClient with the server URL. A listener is attached only when one is set.
 */
package app.messaging

import okhttp3.OkHttpClient

import app.messaging.impl.BayeuxClient
import app.messaging.impl.OkHttpTransport

class ClientBuilder(private val serverUrl: String) {
    private var httpClient: OkHttpClient? = null
    private var listener: ClientListener? = null

    fun build(): Client {
        // Each build call creates a new transport, and a new OkHttpClient when none was supplied.
        val transport = OkHttpTransport(httpClient ?: OkHttpClient())
        val client = BayeuxClient(serverUrl, transport)
        listener?.let {
            client.addListener(it)
        }
        return client
    }
}
