package app.webview

import app.webview2.WebViewMessageQueue
import java.io.Serializable
import webview.WebViewCallbacks
import com.jalverex.webview.manager.navigation.WebviewNavigation as NavigationHandler

/**
 * Immutable class which holds the callbacks, javascript bridge or navigation
 * handler to communicate with the WebviewBuilder
 *
 * @param listener is used to add callbacks to this WebviewBuilder
 * @param bridge used by the webview to communicate with the JS in it
 * @param navigation used to handle navigation in the webview
 */
data class WebviewCommunication(
    val listener: WebViewCallbacks? = null,
    val bridge: WebViewMessageQueue? = null,
    val navigation : NavigationHandler? = null
) : Serializable
