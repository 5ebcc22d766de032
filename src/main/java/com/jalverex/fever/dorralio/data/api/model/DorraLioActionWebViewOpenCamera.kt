/*
 * Web view message with the "open-camera" type string from OPEN_CAMERA and no payload.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOpenCamera: WebViewMessage<Nothing?>(
    type = DorraLioActionWebViewMessageType.OPEN_CAMERA.type,
    payload = null
)
