/*
 * Moshi model that exposes the JSON "id" field as ticketTransferId.
 */
package com.jalverex.fever.data.model.ticket

import com.squareup.moshi.Json

data class TransferTicketToCloseFriendDTO(@Json(name = "id") val ticketTransferId: String)
