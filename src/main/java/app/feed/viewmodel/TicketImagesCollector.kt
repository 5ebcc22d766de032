/*
 * Flow collector that appends the image of every code in each ticket result to a list owned by the
 * caller; results without a ticket add nothing.
 */
package app.feed.viewmodel

import app.network.result.Result
import app.network.result.getOrNull
import com.jalverex.fever.data.model.ticket.Ticket
import kotlinx.coroutines.flow.FlowCollector

class TicketImagesCollector(private val images: MutableList<String>) : FlowCollector<Result<Ticket>> {

    override suspend fun emit(value: Result<Ticket>) {

        val ticket = value.getOrNull()

        // A null ticket, code list or image is skipped without error, so the list only grows and
        // keeps emission order.
        ticket?.codes?.forEach {

            it.image?.let(images::add)
        }
    }
}
