package webview

import com.jalverex.webview.model.WebviewError as PaymentViewState
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * Every callback except onEvent has a no-op default, so implementers need only override what they
 * use.
 */
interface WebViewCallbacks {
    /**
     * Notifies that the user has closed the webview
     */
    fun onClose() = Unit

    /**
     * Webview received an event
     */
    fun onEvent(eventName: String, eventData: String?)

    /**
     * Webview received a js message
     */
    fun onJsMessage(data: String) = Unit

    /**
     * Webview onPageStarted to load an URL
     */
    fun onPageStarted(webView: WebView, url: String?) = Unit

    /**
     * Override URL Loading
     */
    fun shouldOverrideUrlLoading(request: WebResourceRequest): Boolean = false

    /**
     * Webview received an error
     */
    fun onWebviewError(webviewError: PaymentViewState) = Unit

    /**
     * Webview has finished loading an page
     */
    fun onPageFinished(view: WebView?, url: String?) = Unit
}
