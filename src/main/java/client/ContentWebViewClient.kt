package client

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebviewConfig
import com.jalverex.webview.builder.FeverWebviewConfiguration
import com.jalverex.webview.builder.WebviewCommunication
import com.jalverex.webview.builder.WebviewSettings
import com.jalverex.webview.navigation.OpenUrlBehaviorStrategyParams
import com.jalverex.webview.navigation.UrlOpeningBehaviorStrategy
import fever.webview.FeverWebView
import webview.CookieSink

/**
 * Reports the page's loading steps to the content web view's model, hands the credentials
 * manager the cookie sink on the first load, so the cookies sent before the page opened reach it,
 * and opens links as the page's settings say.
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

    /**
     * The app's listener may take the URL itself; otherwise the configured behaviour opens it, as
     * the builder's own client (FeverWebviewClient) does. A new web view screen gets this page's
     * settings and navigation; its listener, bridge and credentials manager are of this builder's
     * types, which that screen doesn't take.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null && configuration.webviewCommunication.listener?.shouldOverrideUrlLoading(request) == true) {
            return true
        }
        val settings = configuration.webviewSettings
        return UrlOpeningBehaviorStrategy.from(
            OpenUrlBehaviorStrategyParams(
                behavior = settings.urlOpenUrlBehavior,
                request = request,
                feverWebviewConfiguration = FeverWebviewConfiguration(
                    WebviewCommunication(navigation = configuration.webviewCommunication.navigation),
                    WebviewSettings(settings.urlOpenUrlBehavior, userAgent = settings.userAgent),
                    configuration.isDebug,
                    configuration.isFirstLoading,
                    configuration.url,
                ),
                context = context,
                defaultAction = { super.shouldOverrideUrlLoading(view, request) },
            )
        ).handleUrl()
    }
}
