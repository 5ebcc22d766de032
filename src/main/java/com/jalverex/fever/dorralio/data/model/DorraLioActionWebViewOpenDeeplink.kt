/*
 * A web view message of type open-deeplink whose payload holds the deeplink url and may be null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOpenDeeplink(payload: DorraLioActionWebViewOpenDeeplinkPayload?) :
    WebViewMessage<DorraLioActionWebViewOpenDeeplinkPayload?>(
        DorraLioActionWebViewMessageType.OPEN_DEEPLINK.type,
        payload
    )
