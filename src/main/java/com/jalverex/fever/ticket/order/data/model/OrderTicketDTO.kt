/*
 * Turns one ticket of an order, read from JSON by Moshi through the @Json field names, into the
 * OrderDto entity. toEntity converts the nested codes, price breakdown items and total price
 * through their own converters.
 */
package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.responses.BasePriceDTO
import com.jalverex.fever.data.model.purchase_flow.responses.PriceBreakdownDTO
import com.jalverex.fever.data.model.purchase_flow.responses.toPrice
import orders.OrderDto
import com.squareup.moshi.Json

@Keep
data class OrderTicketDTO(
    @Json(name = "id") val ticketId: Long,
    @Json(name = "codes") val codes: List<OrderTicketCodeDTO>,
    @Json(name = "instructions") val instructions: String,
    @Json(name = "is_transferable") val isTransferable: Boolean,
    @Json(name = "price_breakdown_items") val priceBreakdownItems: List<PriceBreakdownDTO<*>>? = emptyList(),
    @Json(name = "session_id") val sessionId: Long,
    @Json(name = "session_label") val sessionLabel: String,
    @Json(name = "ticket_number") val ticketNumber: Int,
    @Json(name = "total_price") val totalPrice: BasePriceDTO,
) {

    /**
     * The entity is built field by field. The breakdown list, which may be null as well as empty,
     * is passed whole to the UnknownDTO converter rather than mapped item by item here.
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
