/*
 * Serializable contract for dispatching events to a cookie sink and sending key-value payloads.
 */
package app.webview2

import java.io.Serializable
import webview.CookieSink

interface WebViewDispatcher : Serializable {
    fun dispatchEvent(callback: CookieSink)
    fun sendPayload(enoughInputs: List<Pair<String, Any?>>)
}
