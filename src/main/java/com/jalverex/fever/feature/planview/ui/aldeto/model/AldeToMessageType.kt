/*
 * Wire type strings for the two message kinds, which the message classes read through type.
 */
package com.jalverex.fever.feature.planview.ui.aldeto.model

import androidx.annotation.Keep

@Keep
enum class AldeToMessageType(val type: String) {
    PURCHASE_COMPLETED("purchase-completed"),
    VIEW_TICKETS_CLICKED("view-tickets-clicked"),
}
