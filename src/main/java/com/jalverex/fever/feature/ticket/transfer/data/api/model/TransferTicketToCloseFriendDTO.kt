/*
 * Response of the close-friend transfer call, mapping JSON "id" to ticketTransferId.
 */
package com.jalverex.fever.feature.ticket.transfer.data.api.model

import com.squareup.moshi.Json

data class TransferTicketToCloseFriendDTO(@Json(name = "id") val ticketTransferId: String)
