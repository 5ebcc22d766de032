/*
 * Web view message typed "open-deeplink" whose payload carries the URL to open and goes unchanged
 * to the base message.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOpenDeeplink(
    payload: DorraLioActionWebViewOpenDeeplinkPayload
): WebViewMessage<DorraLioActionWebViewOpenDeeplinkPayload>(
    type = DorraLioActionWebViewMessageType.OPEN_DEEPLINK.type,
    payload = payload
)
