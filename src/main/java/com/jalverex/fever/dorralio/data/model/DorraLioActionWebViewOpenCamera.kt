/*
 * A web view message of type open-camera, and its payload is always null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOpenCamera :
    WebViewMessage<Any?>(DorraLioActionWebViewMessageType.OPEN_CAMERA.type, null)
