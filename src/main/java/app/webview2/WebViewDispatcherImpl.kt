package app.webview2

import webview.CookieSink

/**
 * Hands the cookies sent by a screen's model on to the web view's cookie sink; cookies sent before
 * the web view has asked for them (on its first page load) are kept and handed on then.
 */
class WebViewDispatcherImpl : WebViewDispatcher {

    @Transient
    private var sink: CookieSink? = null
    private val pending = mutableListOf<Pair<String, Any>>()

    override fun dispatchEvent(callback: CookieSink) {
        sink = callback
        if (pending.isNotEmpty()) {
            callback.addCookies(pending.toList())
            pending.clear()
        }
    }

    override fun sendPayload(enoughInputs: List<Pair<String, Any?>>) {
        val cookies = enoughInputs.mapNotNull { (name, value) -> value?.let { name to it } }
        sink?.addCookies(cookies) ?: pending.addAll(cookies)
    }
}
