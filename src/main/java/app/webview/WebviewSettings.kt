package app.webview

import app.webview2.WebViewDispatcher
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import java.io.Serializable

/**
 * Data class containing all available settings for a WebviewBuilder
 *
 * @param urlOpenUrlBehavior is the default behavior used by WebViews
 * @param credentialsManager [WebViewDispatcher] a WebViewDispatcher
 * instance for sending and querying credentials for the WebviewBuilder
 * @param userAgent is the user agent used by the WebviewBuilder
 */
data class WebviewSettings(
    val urlOpenUrlBehavior: UrlOpenBehavior = UrlOpenBehavior.DEFAULT,
    val credentialsManager: WebViewDispatcher? = null,
    val userAgent: String? = null
) : Serializable
