package com.jalverex.fever.data.model.ticket

import dq0.g_2

/**
 * Body of a ticket claim: the ticket's id under "ticket" and the transfer id it claims.
 */
data class TicketClaimDTO(

    @g_2(name = "ticket") val ticketId: Long,

    @g_2(name = "ticket_transfer_id") val ticketTransferId: String
)
