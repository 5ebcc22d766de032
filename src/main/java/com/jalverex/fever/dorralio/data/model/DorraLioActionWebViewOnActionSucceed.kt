/*
 * A web view message of type on-action-succeed, and its payload is always null.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class DorraLioActionWebViewOnActionSucceed :
    WebViewMessage<Any?>(DorraLioActionWebViewMessageType.ACTION_SUCCEED.type, null)
