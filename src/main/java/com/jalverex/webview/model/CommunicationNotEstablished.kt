package com.jalverex.webview.model

/**
 * Represents an error that occurred during the initial communication handshake
 * with the WebView content.
 *
 * @property url The URL of the page that failed to establish communication. This can be useful for debugging 
 * or logging purposes.
 *
 * @see [WebviewError]
 */
data class CommunicationNotEstablished(val url: String?) : WebviewError
