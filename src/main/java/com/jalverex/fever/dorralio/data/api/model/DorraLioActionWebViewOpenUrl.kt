/*
 * Web view message typed "open-url" that passes its given payload unchanged to the base message
 * class.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOpenUrl(
    payload: DorraLioActionWebViewOpenUrlPayload
): WebViewMessage<DorraLioActionWebViewOpenUrlPayload>(
    type = DorraLioActionWebViewMessageType.OPEN_URL.type,
    payload = payload
)
