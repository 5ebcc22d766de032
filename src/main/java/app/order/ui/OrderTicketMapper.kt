/*
 * Converts an order's ticket record into its screen model, mapping each ticket code and turning
 * the price breakdown and total into display price types.
 */
package app.order.ui

import orders.OrderDto
import ui.price.toBasePrice
import ui.price.toPriceItems

fun OrderDto.toOrderTicketUI(): OrderTicketUI = OrderTicketUI(
    ticketId = id,
    codes = codes.map { it.toTicketCodeUI() },
    instructions = instructions,
    isTransferable = isTransferable,
    priceBreakdownItems = priceBreakdownItems.toPriceItems(),
    sessionId = sessionId,
    sessionLabel = sessionLabel,
    ticketNumber = ticketNumber,
    totalPrice = totalPrice.toBasePrice(),
)
