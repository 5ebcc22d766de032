/*
 * Collects webview options through chained setters and turns them into a FeverWebView, either
 * imperatively through build or as a Compose view through ComposableWebview. Both paths require a
 * URL, pack the current fields into a FeverWebviewConfiguration, attach the chosen
 * WebChromeClient, keep the new view for clearCache, and tell each tracker in the communication
 * object that the view exists. Setters must run before building, because the fields are read only
 * at that moment.
 */
package com.jalverex.webview.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.jalverex.webview.view.custom_view.FeverWebView

class FeverWebviewBuilder() {

    private var isDebugMode = false
    private var isFirstLoad = true
    private var webviewUrl: String? = null
    private var webviewSettings: WebviewSettings = WebviewSettings()
    private var webChromeClient: WebChromeClient? = null
    private var webviewCommunication: WebviewCommunication = WebviewCommunication()

    /**
     * Most recently created view; clearCache acts on it and does nothing before any view is built.
     */
    private var feverWebView: FeverWebView? = null

    fun build(context: Context, onWebviewCreated: (View) -> Unit) {

        // Fails with IllegalArgumentException when url was never called.
        val url = webviewUrl ?: throw IllegalArgumentException("URL should be set before build Webview")

        FeverWebView(context).apply {
            updateConfiguration(
                FeverWebviewConfiguration(
                    webviewCommunication,
                    webviewSettings,
                    isDebugMode,
                    isFirstLoading = isFirstLoad,
                    url
                )
            )
            webChromeClient = this@FeverWebviewBuilder.webChromeClient
            feverWebView = this
            // The caller receives the view before any tracker's onWebviewInitialize runs.
            onWebviewCreated(this)
            // With no trackers set, none is told of the new view.
            webviewCommunication
                .trackers
                ?.forEach {
                    it?.onWebviewInitialize(this)
                }
        }
    }

    @Composable
    fun ComposableWebview(
        modifier: Modifier = Modifier,
    ) {
        val url = webviewUrl ?: throw IllegalArgumentException("URL should be set before build Webview")
        // Built on every composition, but AndroidView runs the factory only when it first creates
        // the view, so later changes to the builder do not reach an existing view.
        val configuration = FeverWebviewConfiguration(
            webviewCommunication,
            webviewSettings,
            isDebugMode,
            isFirstLoading = isFirstLoad,
            url
        )

        AndroidView(
            factory = { context ->
                // Create the Webview
                FeverWebView(context).apply {
                    // Fills the parent; unlike build, no creation callback is invoked here.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    updateConfiguration(configuration)
                    webChromeClient = this@FeverWebviewBuilder.webChromeClient
                    feverWebView = this
                    webviewCommunication
                        .trackers
                        ?.forEach { it?.onWebviewInitialize(this) }
                }
            },
            modifier = modifier
        )
    }

    /**
     * Returns the builder so it can be chained, even though it acts on a view already built.
     */
    fun clearCache(includeDiskFiles: Boolean): FeverWebviewBuilder = apply {
        feverWebView?.manualClearCache(includeDiskFiles)
    }

    fun isDebugMode(isDebug: Boolean): FeverWebviewBuilder = apply {
        isDebugMode = isDebug
    }

    /**
     * Defaults to true and is copied into isFirstLoading, the only mutable field of the
     * configuration.
     */
    internal fun isFirstLoad(isFirstLoad: Boolean): FeverWebviewBuilder = apply {
        this.isFirstLoad = isFirstLoad
    }

    fun url(url: String): FeverWebviewBuilder = apply {
        webviewUrl = url
    }

    internal fun webviewSettings(webviewSettings: WebviewSettings): FeverWebviewBuilder = apply {
        this.webviewSettings = webviewSettings
    }

    internal fun webviewCommunication(webviewCommunication: WebviewCommunication): FeverWebviewBuilder = apply {
        this.webviewCommunication = webviewCommunication
    }

    fun webChromeClient(webChromeClient: WebChromeClient): FeverWebviewBuilder = apply {
        this.webChromeClient = webChromeClient
    }
}
