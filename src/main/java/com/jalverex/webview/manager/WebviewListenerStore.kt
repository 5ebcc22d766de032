/*
 * Keeps a single process-wide listener; each store replaces the previous one, and unregistering
 * sets it back to null.
 */
package com.jalverex.webview.manager

import com.jalverex.webview.listener.WebViewListener

object WebviewListenerStore {

    private var listener: WebViewListener? = null

    internal fun storeListener(listener: WebViewListener?) {
        this.listener = listener
    }

    internal fun unregisterListener() {
        this@WebviewListenerStore.listener = null
    }

    internal fun getListener(): WebViewListener? = listener
}
