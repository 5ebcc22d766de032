/*
 * Web view message with the "back-button-tapped" type string from GO_BACK and no payload.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewGoBack: WebViewMessage<Nothing?>(
    type = DorraLioActionWebViewMessageType.GO_BACK.type,
    payload = null
)
