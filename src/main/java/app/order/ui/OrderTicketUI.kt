/*
 * Holds one ticket of an order in a serializable form for display, plus a mutable flag recording
 * whether its price breakdown is expanded, which starts collapsed.
 */
package app.order.ui

import java.io.Serializable
import ui.price.BasePriceUI as BasePriceUi
import ui.price.PriceItem

data class OrderTicketUI(
    val ticketId: Long,
    private val codes: List<TicketCodeUI>,
    private val instructions: String,
    val isTransferable: Boolean,
    val priceBreakdownItems: List<PriceItem>,
    private val sessionId: Long,
    val sessionLabel: String,
    val ticketNumber: Int,
    val totalPrice: BasePriceUi,
    var isBreakdownExpanded: Boolean = false
) : Serializable {
    /**
     * Lists every constructor property, including the private codes, instructions and session id,
     * and the current expansion flag.
     */
    override fun toString(): String {
        return "OrderTicketUI(ticketId=$ticketId, codes=$codes, instructions=$instructions, isTransferable=$isTransferable, priceBreakdownItems=$priceBreakdownItems, sessionId=$sessionId, sessionLabel=$sessionLabel, ticketNumber=$ticketNumber, totalPrice=$totalPrice, isBreakdownExpanded=$isBreakdownExpanded)"
    }
}
