/*
 * Holds serializable settings for URL opening, credentials and user agent, falling back to the
 * default behavior or null when unset.
 */
package com.jalverex.webview.builder

import com.jalverex.webview.manager.CredentialManager
import com.jalverex.webview.navigation.OpenUrlBehavior
import java.io.Serializable

internal data class WebviewSettings(
    val urlOpenUrlBehavior: OpenUrlBehavior = OpenUrlBehavior.DEFAULT,
    val credentialsManager: CredentialManager? = null,
    val userAgent: String? = null
) : Serializable
