package com.jalverex.fever.core.webview.messages

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

/**
 * A [WebViewMessage] that notifies that a purchase has been completed.
 */
@Keep
class PurchaseCompletedWebViewMessage(payload: PurchaseCompletedWebViewMessagePayload) :
    WebViewMessage<PurchaseCompletedWebViewMessagePayload>(
        type = WebViewMessageType.PURCHASE_COMPLETED.type,
        payload = payload
    )
