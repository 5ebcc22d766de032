/*
 * Holds one ticket of an order as Moshi parses it from the JSON keys in the annotations, and turns
 * it into an OrderTicketEntity. The nested codes, price breakdown and prices are converted by
 * their own mappers inside toEntity.
 */
package com.jalverex.fever.data.order.data.model

import com.squareup.moshi.Json
import pricemapping.toEntity
import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.selector.StrikethroughDiscount
import com.jalverex.fever.data.purchaseflow.data.model.BasePriceDTO
import com.jalverex.fever.data.purchaseflow.data.model.PriceBreakdownDTO
import orders.OrderTicketEntity
import numbers.fromNullable

@Keep
public data class OrderTicketDTO(
    @Json(name = "id") public val ticketId: Long,
    @Json(name = "codes") public val codes: List<OrderTicketCodeDTO>,
    @Json(name = "instructions") public val instructions: String,
    @Json(name = "is_transferable") public val isTransferable: Boolean,
    @Json(name = "price_breakdown_items") public val priceBreakdownItems: List<PriceBreakdownDTO<*>>?,
    @Json(name = "session_id") public val sessionId: Long,
    @Json(name = "session_label") public val sessionLabel: String,
    @Json(name = "ticket_number") public val ticketNumber: Int,
    @Json(name = "total_price") public val totalPrice: BasePriceDTO,
    @Json(name = "strikethrough_price") public val strikethroughPrice: BasePriceDTO?,
    @Json(name = "strikethrough_percentage") public val strikethroughPercentage: String?,
) {
    /**
     * Arguments follow the entity constructor's positional order, so they must be kept in step
     * with it. The two optional strikethrough fields are folded into one StrikethroughDiscount,
     * and a missing percentage becomes an empty string.
     */
    public fun toEntity(): OrderTicketEntity = OrderTicketEntity(
        ticketId,
        codes.map { it.toEntity() },
        instructions,
        isTransferable,
        PriceBreakdownDTO.Mapper.toEntity(priceBreakdownItems),
        sessionId,
        sessionLabel,
        ticketNumber,
        totalPrice.toEntity(),
        StrikethroughDiscount(
            strikethroughPrice?.amount.fromNullable(),
            strikethroughPercentage ?: ""
        )
    )
}
