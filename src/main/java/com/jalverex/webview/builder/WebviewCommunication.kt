/*
 * Groups the optional listener, bridge, navigation handler and trackers into one serializable
 * value, with each left null unless supplied.
 */
package com.jalverex.webview.builder

import com.jalverex.webview.listener.WebViewListener
import com.jalverex.webview.listener.WebviewTracker
import com.jalverex.webview.manager.WebviewBridge
import com.jalverex.webview.manager.navigation.WebviewNavigation
import java.io.Serializable

internal data class WebviewCommunication(
    val listener: WebViewListener? = null,
    val bridge: WebviewBridge? = null,
    val navigation: WebviewNavigation? = null,
    val trackers: List<WebviewTracker>? = null,
) : Serializable
