/*
 * Delivers messages to a registered callback, queuing them while none is set and flushing the
 * queue in arrival order once one is registered.
 */
package com.jalverex.webview.manager

import com.jalverex.webview.model.WebViewMessage
import java.io.Serializable

open class WebviewBridge : Serializable {

    private var callback: ((WebViewMessage<*>) -> Unit)? = null
    /**
     * Fills only while no callback is set; registerCallback drains it, but setCallback and
     * unregisterCallback leave it untouched.
     */
    private val pendingWebMessages = mutableListOf<WebViewMessage<*>>()

    fun <T> sendMessage(webViewMessage: WebViewMessage<T>) {
        if (callback == null) {
            this.pendingWebMessages.add(webViewMessage)
        } else {
            this.callback?.invoke(webViewMessage)
        }
    }

    internal fun getCallback(): ((WebViewMessage<*>) -> Unit)? {
        return callback
    }

    internal fun registerCallback(callback: (WebViewMessage<*>) -> Unit) {
        this.callback = callback
        this.dispatchPendingMessages()
    }

    internal fun unregisterCallback() {
        this.callback = null
    }

    internal fun setCallback(callback: ((WebViewMessage<*>) -> Unit)?) {
        this.callback = callback
    }

    internal fun getPendingWebMessages(): List<WebViewMessage<*>> = pendingWebMessages

    private fun dispatchPendingMessages() {
        // Takes items from the front, so queued A then B reach the callback as A then B; the count
        // is fixed at the starting size.
        repeat(pendingWebMessages.size) {
            if (callback != null) {
                val item = pendingWebMessages.removeFirst()
                callback?.invoke(item)
            } else {
                return@repeat
            }
        }
    }
}
