/*
 * One published ticket count, together with the kind of change that produced it.
 */
package app.ticket

data class TicketCountChanged(
    val ticketCount: Int = 0,
    val type: ChangeKind = ChangeKind.INITIAL
)
