/*
 * Coroutine body that, when launched, has the view model set its message callback on the port and
 * store that port.
 */
package com.jalverex.webview.viewmodel

import android.webkit.WebMessagePort
import kotlinx.coroutines.CoroutineScope

internal class StartPortCoroutine(
    private val model: WebViewViewModel,
    private val port: WebMessagePort?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.startPort(port)
    }
}
