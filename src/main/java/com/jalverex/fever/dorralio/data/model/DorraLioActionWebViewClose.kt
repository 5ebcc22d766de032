/*
 * A web view message of type on-webview-closed whose payload is always null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewClose :
    WebViewMessage<Any?>(DorraLioActionWebViewMessageType.CLOSE.type, null)
