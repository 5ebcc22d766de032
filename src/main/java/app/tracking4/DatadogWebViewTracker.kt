/*
 * Attaches feature names as attributes through the object that cb.a_2.a returns, and passes
 * WebViews with a fixed domain list to gc.a_2.c. trackFeature starts a polling coroutine that
 * writes its attributes once e9.b_2.g accepts the key, then cancels itself.
 */
package app.tracking4

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Datadog based implementation of [WebViewConfigurator].
 */
internal class DatadogWebViewTracker : WebViewConfigurator {

    override fun trackFeature(eventName: String, variant: String) {
        if (eventName.isNotEmpty()) {
            // Each call makes its own scope that nothing else keeps, so only its own cancel() ends
            // it. An empty eventName launches nothing.
            CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
                // Polls until the Datadog instance is ready; after cancel() the next delay ends the loop
                while (true) {
                    if (e9.b_2.g("fever_datadog_sdk")) {
                        putAttribute("feature", eventName)

                        if (variant.isNotEmpty()) {
                            putAttribute("feature_variant", variant)
                        }

                        cancel()
                    }

                    delay(500)
                }
            }
        }
    }

    companion object {

        private val allowedDomains = listOf("web.example")
    }

    override fun trackWebView(webView: WebView) {
        gc.a_2.c(webView, allowedDomains)
    }

    /**
     * Values are lowercased, so Checkout is stored as checkout.
     */
    private fun putAttribute(key: String, value: String) {
        val datadog = e9.b_2.c("fever_datadog_sdk")
        val rum = cb.a_2.a(datadog)
        rum.f(key, value.lowercase())
    }
}
