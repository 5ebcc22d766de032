/*
 * Connects the ThreeDsSdk interface to Android views. startRedirect builds a WebView for the
 * redirect and stores it in webView. Unless headless mode is allowed, it also attaches the view
 * over the activity's content. When the redirect reports a result, the wrapped callback tears the
 * view down before passing the result on.
 */
package app.threeds2

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import com.garvatro.threeds.domain.model.Severity
import com.garvatro.threeds.domain.model.Warning
import com.garvatro.threeds.standalone.models.ConfigParameters
import com.garvatro.threeds.standalone.models.ThreeDS2ServiceConfiguration
import app.threeds.model.PO3DSRedirect as Redirect
import result.ApiResult
import sdk.ThreeDsSdk
import webview.WebViewFactory

class ThreeDsSdkAdapter(private val activity: Activity) : ThreeDsSdk {

    private var webView: WebView? = null
    private val rootView = activity.findViewById<FrameLayout>(android.R.id.content)
    private val webViewFactory = WebViewFactory(activity)

    override fun startRedirect(redirect: Redirect, callback: (ApiResult<String?>) -> Unit) {
        // Cleanup runs before the caller's callback, so the view is already detached and destroyed
        // when the caller sees the result.
        val result: (ApiResult<String>) -> Unit = {
            removeWebView()
            callback(it)
        }

        webView = webViewFactory.createWebView(redirect, result).view
        // Headless redirects run without attaching the web view to the screen
        if (!redirect.isHeadlessModeAllowed) {
            rootView.addView(webView)
        }
    }

    override fun createServiceConfiguration(parameters: ConfigParameters): ThreeDS2ServiceConfiguration {
        return ThreeDS2ServiceConfiguration(activity, parameters)
    }

    override fun checkLowSeverityWarnings(warnings: Set<Warning>, callback: (Boolean) -> Unit) {
        // Reports true only when every warning is LOW, and also for an empty set, because all() on
        // no elements is true.
        callback(warnings.all { it.severity == Severity.LOW })
    }

    /**
     * Loads a blank page before detaching and destroying the view. It then clears the reference,
     * so a second call does nothing.
     */
    private fun removeWebView() {
        webView?.let { web ->
            web.loadUrl("about:blank")
            rootView.removeView(web)
            web.destroy()
        }
        webView = null
    }
}
