/*
 * A single shared message of type "unknown" that carries a null payload.
 */
package com.jalverex.fever.feature.planview.ui.aldeto.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
data object WebViewMessageNone : WebViewMessage<Any?>(
    type = "unknown",
    payload = null,
)
