package com.jalverex.fever.data.model.ticket

import dq0.g_2

/**
 * Only the transfer id is sent, under the key "id".
 */
data class TransferTicketToCloseFriendDTO(@g_2(name = "id") val ticketTransferId: String)
