/*
 * Buffers WebView messages while no callback is set and delivers them in arrival order once
 * setCallback is called; later sends go straight to the callback until it is cleared.
 */
package app.webview2

import com.jalverex.webview.model.WebViewMessage
import java.io.Serializable

open class WebViewMessageQueue : Serializable {

    private var callback: ((WebViewMessage<*>) -> Unit)? = null
    private val pendingMessages = mutableListOf<WebViewMessage<*>>()

    // Delivers queued messages in order until the callback is cleared
    private fun flushPending() {
        repeat(pendingMessages.size) {
            // Checked before each removal, so if the callback clears itself, the remaining
            // messages stay queued for the next setCallback.
            if (callback == null) return
            val message = pendingMessages.removeFirst()
            callback?.invoke(message)
        }
    }

    fun setCallback(callback: (WebViewMessage<*>) -> Unit) {
        this.callback = callback
        flushPending()
    }

    fun <T> send(webViewMessage: WebViewMessage<T>) {
        if (callback == null) {
            pendingMessages.add(webViewMessage)
        } else {
            callback?.invoke(webViewMessage)
        }
    }

    fun clearCallback() {
        callback = null
    }
}
