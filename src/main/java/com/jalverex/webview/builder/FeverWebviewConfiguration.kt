/*
 * Holds the values a FeverWebView is configured with; only isFirstLoading can be reassigned after
 * creation.
 */
package com.jalverex.webview.builder

import java.io.Serializable

internal data class FeverWebviewConfiguration(
    val webviewCommunication: WebviewCommunication,
    val webviewSettings: WebviewSettings,
    val isDebug: Boolean,
    var isFirstLoading: Boolean,
    val url: String
) : Serializable
