// Stand-in for the Datadog Android SDK's WebViewTracking under the shrunk name the code calls:
// c(webView, hosts) enables tracking of a web view's pages on those hosts. No Datadog SDK is
// started here, so no page is tracked; it keeps the hosts each web view was given.
package gc

import android.webkit.WebView

object a_2 {
    val trackedHosts = java.util.WeakHashMap<WebView, List<String>>()

    @JvmStatic
    fun c(webView: WebView, allowedHosts: List<String>) {
        trackedHosts[webView] = allowedHosts
    }
}
