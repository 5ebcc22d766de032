package app.webview

import java.io.Serializable

/**
 * Class to pass to the ContentWebView to set
 * up all configurations
 *
 * @property webviewCommunication is a [WebviewCommunication] to set up
 * communication with this WebView
 */
internal data class WebviewConfig(
    val webviewCommunication: WebviewCommunication,
    val webviewSettings: WebviewSettings,
    val isDebug: Boolean,
    var isFirstLoading: Boolean,
    val url: String
) : Serializable
