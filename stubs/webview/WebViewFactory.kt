// Stand-in for the ProcessOut SDK's redirect web view (package webview), which is not served: a
// WebView that opens the redirect URL and reports the first URL that carries a token, a load error
// of the page, or the redirect's timeout, once.
package webview

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.threeds.model.PO3DSRedirect
import result.ApiResult

class WebViewFactory(private val activity: Activity) {

    class RedirectWebView(val view: WebView)

    fun createWebView(redirect: PO3DSRedirect, callback: (ApiResult<String>) -> Unit): RedirectWebView {
        val handler = Handler(Looper.getMainLooper())
        var done = false
        val finish: (ApiResult<String>) -> Unit = {
            if (!done) {
                done = true
                handler.removeCallbacksAndMessages(null)
                callback(it)
            }
        }
        val view = WebView(activity)
        view.settings.javaScriptEnabled = true
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val token = request.url.getQueryParameter("token") ?: return false
                finish(ApiResult.Success(token))
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) finish(ApiResult.DeepLinkListener(error.description?.toString()))
            }
        }
        redirect.timeoutSeconds?.let { seconds ->
            handler.postDelayed({ finish(ApiResult.DeepLinkListener("Redirect timed out")) }, seconds * 1000L)
        }
        view.loadUrl(redirect.url.toString())
        return RedirectWebView(view)
    }
}
