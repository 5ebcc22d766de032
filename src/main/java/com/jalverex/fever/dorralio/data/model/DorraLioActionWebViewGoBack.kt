package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import webview.WebViewMessage

/**
 * Carries no payload; only the "back-button-tapped" type string identifies it.
 */
@Keep
class DorraLioActionWebViewGoBack :
    WebViewMessage<Any?>(DorraLioActionWebViewMessageType.GO_BACK.type, null)
