package app.tracking4

import android.webkit.WebView

/**
 * Interface for tracking WebViews and feature usage.
 */
interface WebViewConfigurator {
    /**
     * Tracks one [WebView] that has been instantiated.
     *
     * @param webView The [WebView] instance to track.
     */
    fun trackWebView(webView: WebView)

    /**
     * Records the use of a feature.
     *
     * @param eventName The feature name.
     * @param variant Variant of the feature.
     */
    fun trackFeature(eventName: String, variant: String)
}
