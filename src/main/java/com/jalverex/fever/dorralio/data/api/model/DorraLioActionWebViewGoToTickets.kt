/*
 * Web view message with the "go-to-tickets" type string from GO_TO_TICKETS and no payload.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewGoToTickets: WebViewMessage<Nothing?>(
    type = DorraLioActionWebViewMessageType.GO_TO_TICKETS.type,
    payload = null
)
