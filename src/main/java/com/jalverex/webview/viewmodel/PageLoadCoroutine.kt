/*
 * Retries a page handshake: each round, under the view model's mutex, it creates a web message
 * channel on the main thread, starts one port and passes the other to the handshake, counting
 * rounds in the shared attempts value.
 */
package com.jalverex.webview.viewmodel

import android.webkit.WebView
import com.jalverex.webview.model.CommunicationNotEstablished
import com.jalverex.webview.view.custom_view.FeverWebView
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Tries to open the message channel with the page up to five times, then reports an error.
internal class PageLoadCoroutine(
    private val attempts: AtomicReference<Int?>,
    private val model: WebViewViewModel,
    private val view: WebView,
    private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The counter must not be null here; any value of five or more, including one set
        // elsewhere, stops the retries.
        while (attempts.get()!! < 5) {
            model.mutex.withLock {
                if (view is FeverWebView && view.isDestroyed()) {
                    // Forcing five ends the loop, so a destroyed view gets no new channel.
                    attempts.set(5)
                    return@withLock
                }

                val ports = withContext(Dispatchers.Main) {
                    view.createWebMessageChannel()
                }

                // The two ports are split: ports[0] is started for the model, and ports[1] goes to
                // the handshake along with the URL.
                withContext(Dispatchers.Main, StartPortCoroutine(model, ports[0]))

                withContext(Dispatchers.Main, HandshakeCoroutine(model, view, ports[1], url))

                // The delay runs inside the lock, so other holders also wait; five rounds take at
                // least 2.5 seconds.
                delay(500L)
                attempts.set(attempts.get()!! + 1)
            }
        }

        // This is reached whenever the loop ends, including after a destroyed view.
        withContext(Dispatchers.Main) {
            model.notifyError(CommunicationNotEstablished(url))
        }
    }
}
