/*
 * Process-wide holder for one WebView callback listener; setting replaces the previous listener
 * and clearing leaves null.
 */
package app.webview2

import webview.WebViewCallbacks

object WebViewBridge {
    private var _listener: WebViewCallbacks? = null
    val listener: WebViewCallbacks? get() = _listener

    fun setListener(listener: WebViewCallbacks?) {
        _listener = listener
    }

    fun clearListener() {
        _listener = null
    }
}
