/*
 * Message whose type is the "view-tickets-clicked" string from
 * AldeToMessageType.VIEW_TICKETS_CLICKED; the payload it carries may be null.
 */
package com.jalverex.fever.feature.planview.ui.aldeto.model

import androidx.annotation.Keep
import com.jalverex.webview.model.WebViewMessage

@Keep
class AldeToMessageTicketsClicked(payload: AldeToMessageTicketsClickedPayload?) : WebViewMessage<AldeToMessageTicketsClickedPayload?>(
    type = AldeToMessageType.VIEW_TICKETS_CLICKED.type,
    payload = payload
)
