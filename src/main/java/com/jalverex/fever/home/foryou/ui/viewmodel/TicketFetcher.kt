package com.jalverex.fever.home.foryou.ui.viewmodel

import com.jalverex.fever.data.model.ticket.Ticket
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the ticket from the view model's ticket data source.
 */
internal class TicketFetcher(private val viewModel: FeedViewModel) : suspend (CoroutineScope) -> Ticket {
    /**
     * The scope argument is ignored; the fetch runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope): Ticket = viewModel.ticketDataSource.getTicket()
}
