package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.responses.BasePriceDTO
import com.jalverex.fever.data.model.purchase_flow.responses.PriceBreakdownDTO
import com.jalverex.fever.data.model.purchase_flow.responses.toPrice
import orders.OrderDto
import serialization.JsonField

@Keep
data class OrderTicketDTO(
    @JsonField(name = "id") val ticketId: Long,
    @JsonField(name = "codes") val codes: List<OrderTicketCodeDTO>,
    @JsonField(name = "instructions") val instructions: String,
    @JsonField(name = "is_transferable") val isTransferable: Boolean,
    @JsonField(name = "price_breakdown_items") val priceBreakdownItems: List<PriceBreakdownDTO<*>>? = emptyList(),
    @JsonField(name = "session_id") val sessionId: Long,
    @JsonField(name = "session_label") val sessionLabel: String,
    @JsonField(name = "ticket_number") val ticketNumber: Int,
    @JsonField(name = "total_price") val totalPrice: BasePriceDTO,
) {

    /**
     * Maps to the domain OrderDto; a null price breakdown list is passed through to
     * UnknownDTO.toEntity unchanged.
     */
    fun toEntity() = OrderDto(
        id = ticketId,
        codes = codes.map(OrderTicketCodeDTO::toEntity),
        instructions = instructions,
        isTransferable = isTransferable,
        priceBreakdownItems = PriceBreakdownDTO.UnknownDTO.toEntity(priceBreakdownItems),
        sessionId = sessionId,
        sessionLabel = sessionLabel,
        ticketNumber = ticketNumber,
        totalPrice = totalPrice.toPrice()
    )
}
