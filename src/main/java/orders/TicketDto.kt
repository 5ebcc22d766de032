package orders

/** One code of a ticket of an order, as text and as an image. */
data class TicketDto(
    val codeId: Long,
    val imageUrl: String,
    val code: String,
)
