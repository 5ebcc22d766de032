/*
 * Declares callbacks for page loading, URL requests, messages, communication setup and errors;
 * each has a default body, so onUrlLoading returns false unless overridden.
 */
package com.jalverex.webview.listener

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.jalverex.webview.model.WebviewError

interface WebViewListener {

    fun onPageLoaded(webView: WebView, url: String?) {}
    fun onPageLoading(webView: WebView?, url: String?) {}
    fun onUrlLoading(request: WebResourceRequest): Boolean = false
    fun onWebMessageReceived(type: String, webViewMessage: String?) {}
    fun onMessageSent(data: String) {}

    fun onCommunicationEstablished() {}

    fun onError(webviewError: WebviewError) {}
}
