/*
 * Hosts web content for a challenge step and hands loadUrl requests to a fixed client instead of
 * loading them directly.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

class ThreeDSWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    private var fixedClient: WebViewClient? = null

    override fun loadUrl(url: String) {
        // Only the client's shouldOverrideUrlLoading sees the URL; with no client set, the call
        // does nothing.
        fixedClient?.shouldOverrideUrlLoading(this, url)
    }

    fun setFixedWebViewClient(client: WebViewClient) {
        fixedClient = client
        webViewClient = client
    }
}
