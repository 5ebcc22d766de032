package com.jalverex.fever.home.foryou.ui.viewmodel

import com.jalverex.fever.data.model.ticket.Ticket
import kotlinx.coroutines.flow.FlowCollector
import results.ApiResult
import results.dataOrNull

/**
 * Adds the image of every code of each emitted ticket to [images].
 */
internal class TicketCodeImageCollector(private val images: MutableList<String>) : FlowCollector<ApiResult<Ticket>> {
    /**
     * Failed results, tickets without codes and codes without an image add nothing; the list only
     * grows, never cleared here.
     */
    override suspend fun emit(value: ApiResult<Ticket>) {
        value.dataOrNull()?.codes?.forEach { ticketCode ->
            ticketCode.image?.let { images.add(it) }
        }
    }
}
