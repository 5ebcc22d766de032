/*
 * Web view message with the "on-action-succeed" type string from ACTION_SUCCEED and no payload.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOnActionSucceed : WebViewMessage<Nothing?>(
    type = DorraLioActionWebViewMessageType.ACTION_SUCCEED.type,
    payload = null
)
