/*
 * Web view message typed "go-to-plan" whose payload carries the plan id and goes unchanged to the
 * base message.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewGoToPlan(
    payload: DorraLioActionWebViewGoToPlanPayload
): WebViewMessage<DorraLioActionWebViewGoToPlanPayload>(
    type = DorraLioActionWebViewMessageType.GO_TO_PLAN.type,
    payload = payload
)
