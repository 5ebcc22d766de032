/*
 * A web view message of type back-button-tapped whose payload is always null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewGoBack :
    WebViewMessage<Any?>(DorraLioActionWebViewMessageType.GO_BACK.type, null)
