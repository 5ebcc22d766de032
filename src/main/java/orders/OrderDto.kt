package orders

import checkout.pricing.BasePrice
import checkout.pricing.PriceRow

/** One ticket of an order, with its codes and its own price breakdown. */
data class OrderDto(
    val id: Long,
    val codes: List<TicketDto>,
    val instructions: String,
    val isTransferable: Boolean,
    val priceBreakdownItems: List<PriceRow>,
    val sessionId: Long,
    val sessionLabel: String,
    val ticketNumber: Int,
    val totalPrice: BasePrice,
)
