/*
 * Wraps a FavoritesClickedPayload in a WebViewMessage tagged favorites-clicked; @Keep stops code
 * shrinking from removing this class.
 */
package com.jalverex.fever.core.webview.messages

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class FavoritesClickedWebViewMessage(payload: FavoritesClickedPayload) :
    WebViewMessage<FavoritesClickedPayload>(
        type = WebViewMessageType.FAVORITES_CLICKED.type,
        payload = payload
    )
