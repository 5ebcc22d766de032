/*
 * Coroutine body that, when launched, has the view model post the given port to the WebView as a
 * handshake for the URL.
 */
package com.jalverex.webview.viewmodel

import android.webkit.WebMessagePort
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

internal class HandshakeCoroutine(
    private val model: WebViewViewModel,
    private val view: WebView,
    private val port: WebMessagePort,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.initializeHandshake(view, port, url)
    }
}
