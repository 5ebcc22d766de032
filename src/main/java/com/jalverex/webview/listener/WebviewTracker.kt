/*
 * Declares one callback that is handed a WebView when it is initialized.
 */
package com.jalverex.webview.listener

import android.webkit.WebView

interface WebviewTracker {

    fun onWebviewInitialize(webview: WebView)

}
