package com.jalverex.fever.core.webview.messages

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

/**
 * Used as a fallback for unknown message types received from the Fever web view.
 */
@Keep
data object UnknownWebViewMessage :
    WebViewMessage<Any?>(
        type = "unknown",
        payload = null
    )
