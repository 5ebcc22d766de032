package com.jalverex.webview.view.client

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalverex.webview.builder.FeverWebviewConfiguration
import com.jalverex.webview.listener.CredentialsListener
import com.jalverex.webview.navigation.OpenUrlBehaviorStrategyParams
import com.jalverex.webview.navigation.UrlOpeningBehaviorStrategy
import com.jalverex.webview.viewmodel.WebViewViewModel

/**
 * Reports the page's loading steps to the view model, hands the credentials manager its listener
 * on the first load, and opens links as the configured [UrlOpeningBehaviorStrategy] says.
 */
internal class FeverWebviewClient(
    private val context: Context,
    private val configuration: FeverWebviewConfiguration,
    private val viewModel: WebViewViewModel,
    private val credentialsListener: CredentialsListener,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (configuration.isFirstLoading) {
            configuration.isFirstLoading = false
            configuration.webviewSettings.credentialsManager?.setup(credentialsListener)
        }
        viewModel.onStartLoading(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.onPageLoaded(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Only a failure of the page itself is an error; a failed image or script is not.
        if (request?.isForMainFrame == true) {
            viewModel.onPageError(view, request.url.toString(), error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The app's listener may take the URL itself before the configured behavior applies.
        if (request != null && configuration.webviewCommunication.listener?.onUrlLoading(request) == true) {
            return true
        }
        return UrlOpeningBehaviorStrategy.from(
            OpenUrlBehaviorStrategyParams(
                behavior = configuration.webviewSettings.urlOpenUrlBehavior,
                request = request,
                feverWebviewConfiguration = configuration,
                context = context,
                defaultAction = { super.shouldOverrideUrlLoading(view, request) },
            )
        ).handleUrl()
    }
}
