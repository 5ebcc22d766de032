/*
 * Suspend function object that, when invoked, returns the view model's latest ticket from its
 * tickets repository, ignoring the scope it is given.
 */
package app.feed.viewmodel

import com.jalverex.fever.data.model.ticket.Ticket
import kotlinx.coroutines.CoroutineScope

class TicketFetchContinuation(private val viewModel: FeedViewModel) : suspend (CoroutineScope) -> Ticket? {

    override suspend fun invoke(scope: CoroutineScope): Ticket? {

        return viewModel.userTicketsRepository.getLatestTicket()
    }
}
