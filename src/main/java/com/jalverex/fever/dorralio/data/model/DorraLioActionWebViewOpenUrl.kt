/*
 * A web view message of type open-url whose payload wraps the url to open and may be null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOpenUrl(payload: DorraLioActionWebViewOpenUrlPayload?) :
    WebViewMessage<DorraLioActionWebViewOpenUrlPayload?>(
        DorraLioActionWebViewMessageType.OPEN_URL.type,
        payload
    )
