package com.jalverex.fever.core.webview.messages

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

/**
 * A [WebViewMessage] sent when the view tickets action is clicked.
 */
@Keep
class ViewTicketsClickedWebViewMessage(payload: ViewTicketsClickedWebViewMessagePayload) :
    WebViewMessage<ViewTicketsClickedWebViewMessagePayload>(
        type = WebViewMessageType.VIEW_TICKETS_CLICKED.type,
        payload = payload
    )
