/*
 * A web view message of type go-to-plan whose payload wraps the plan id and may be null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewGoToPlan(payload: DorraLioActionWebViewGoToPlanPayload?) :
    WebViewMessage<DorraLioActionWebViewGoToPlanPayload?>(
        DorraLioActionWebViewMessageType.GO_TO_PLAN.type,
        payload
    )
