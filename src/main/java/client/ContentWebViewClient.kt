package client

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebviewConfig
import fever.webview.FeverWebView
import webview.CookieSink

/**
 * Reports the page's loading steps to the content web view's model, and hands the credentials
 * manager the cookie sink on the first load, so the cookies sent before the page opened reach it.
 */
internal class ContentWebViewClient(
    private val context: Context,
    private val configuration: WebviewConfig,
    private val viewModel: FeverWebView,
    private val cookieSink: CookieSink,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (configuration.isFirstLoading) {
            configuration.isFirstLoading = false
            configuration.webviewSettings.credentialsManager?.dispatchEvent(cookieSink)
        }
        viewModel.onPageStarted(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only a failure of the page itself is an error; a failed image or script is not.
        if (request?.isForMainFrame == true) {
            viewModel.onReceivedError(view, request.url.toString(), error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        request != null && configuration.webviewCommunication.listener?.shouldOverrideUrlLoading(request) == true
}
