package com.jalverex.fever.feature.planview.ui.aldeto.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

/**
 * Kept from shrinking. The type string comes from AldeToMessageType, so it matches the value
 * used for this message.
 */
@Keep
class AldeToMessagePurchaseCompleted(payload: AldeToMessagePurchaseCompletedPayload?) : WebViewMessage<AldeToMessagePurchaseCompletedPayload?>(
    type = AldeToMessageType.PURCHASE_COMPLETED.type,
    payload = payload
)
