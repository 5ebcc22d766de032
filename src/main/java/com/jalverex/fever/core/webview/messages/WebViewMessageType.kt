/*
 * Maps each message kind to the kebab-case type string its WebViewMessage carries.
 */
package com.jalverex.fever.core.webview.messages

import androidx.annotation.Keep

@Keep
enum class WebViewMessageType(val type: String) {
    PURCHASE_COMPLETED("purchase-completed"),
    VIEW_TICKETS_CLICKED("view-tickets-clicked"),
    PLAN_CLICKED("plan-clicked"),
    FAVORITES_CLICKED("favorites-clicked")
}
