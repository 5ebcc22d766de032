/*
 * A web view message of type go-to-tickets, and it always passes a null payload.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewGoToTickets :
    WebViewMessage<Any?>(DorraLioActionWebViewMessageType.GO_TO_TICKETS.type, null)
