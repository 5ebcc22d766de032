// Stand-in for the Datadog Android SDK's WebViewTracking under the shrunk name the code calls:
// c(webView, hosts) enables tracking of a web view's pages on those hosts. No Datadog SDK is
// started here, so it tracks nothing.
package gc

import android.webkit.WebView

object a_2 {
    @JvmStatic
    fun c(webView: WebView, allowedHosts: List<String>) {
    }
}
