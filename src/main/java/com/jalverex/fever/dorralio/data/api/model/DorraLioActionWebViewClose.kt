/*
 * Web view message with the "on-webview-closed" type string from CLOSE and no payload.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewClose: WebViewMessage<Nothing?>(
    type = DorraLioActionWebViewMessageType.CLOSE.type,
    payload = null
)
