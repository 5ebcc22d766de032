package com.jalverex.fever.feature.ticket.transfer.data.api.model

import Fz.g_2

/**
 * link is var so it can be reassigned after parsing; id stays fixed.
 */
data class TransferTicketsLinkDTO(@g_2(name = "id") val id: String, @g_2(name = "link") var link: String)
