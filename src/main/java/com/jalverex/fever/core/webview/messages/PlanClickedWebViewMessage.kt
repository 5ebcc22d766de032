/*
 * Wraps a PlanClickedPayload in a WebViewMessage whose type string comes from
 * WebViewMessageType.PLAN_CLICKED.
 */
package com.jalverex.fever.core.webview.messages

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class PlanClickedWebViewMessage(payload: PlanClickedPayload) :
    WebViewMessage<PlanClickedPayload>(
        type = WebViewMessageType.PLAN_CLICKED.type,
        payload = payload
    )
