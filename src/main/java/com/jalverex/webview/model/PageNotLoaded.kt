package com.jalverex.webview.model

import android.webkit.WebResourceError
import android.webkit.WebView

/**
 * Represents a failure to load a page within the WebView.
 *
 * This data class holds information about the WebView instance where the loading failed, the URL
 * that was being requested, and the specific [WebResourceError].
 *
 * @property webView The WebView instance that encountered the error.
 * @property url The URL of the page that failed to load.
 * @property error The [WebResourceError] that occurred.
 *
 * @see [WebviewError]
 */
data class PageNotLoaded(
    val webView: WebView?,
    val url: String?,
    val error: WebResourceError?,
) : WebviewError
