package com.jalverex.fever.feature.ticket.transfer.data.api.model

import Fz.g_2

/**
 * The response's id is exposed as ticketTransferId.
 */
data class TransferTicketToCloseFriendDTO(@g_2(name = "id") val ticketTransferId: String)
