package tickets.transfer

import app.evrivio.Evrivio
import app.ticket.transfer.ContactTicketTransfer
import app.ticket.transfer.LinkTicketTransfer
import app.ticket.transfer.UserTicketTransfer
import tickets.validation.TicketLinkService

/** Picks how tickets are sent from whom they go to: a shareable link, a phone contact or a friend on the app. */
object TransferInteractorFactory {
    fun create(contactEvrivio: Evrivio): TicketLinkService = when (contactEvrivio) {
        is Evrivio.SimpleEvrivio -> LinkTicketTransfer(contactEvrivio)
        is Evrivio.AddressBookEvrivio -> ContactTicketTransfer(contactEvrivio)
        is Evrivio.CloseFriendEvrivio -> UserTicketTransfer(contactEvrivio)
    }
}
