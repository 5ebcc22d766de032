/*
 * Payload of a tickets-clicked message; Moshi maps "order_id" and the "ticket_ids" list onto Long
 * values.
 */
package com.jalverex.fever.feature.planview.ui.aldeto.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AldeToMessageTicketsClickedPayload(
    @Json(name = "order_id") val orderId: Long,
    @Json(name = "ticket_ids") val ticketIds: List<Long>,
)
