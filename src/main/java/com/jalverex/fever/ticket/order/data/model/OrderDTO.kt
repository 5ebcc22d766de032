/*
 * Holds an order as Moshi reads it from JSON, matched by the @Json names, and turns it into the
 * domain Order through toEntity. The outer toEntity calls the nested installments mapper and each
 * ticket's own toEntity, so one call converts the whole order with no shared state.
 */
package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.responses.PriceBreakdownDTO
import com.squareup.moshi.Json
import orders.Amount
import orders.Order
import app.booking.model.TaxItem

@Keep
data class OrderDTO(
    @Json(name = "id") val orderId: Long,
    @Json(name = "financed_payment_breakdown") val installmentsBreakdown: InstallmentsBreakdownDTO?,
    @Json(name = "plan_name") val planName: String,
    @Json(name = "price_breakdown_items") val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
    @Json(name = "price_breakdown_items_footer") val priceBreakdownItemsFooter: List<PriceBreakdownDTO<*>>,
    @Json(name = "tickets") val tickets: List<OrderTicketDTO>,
    @Json(name = "tax_items") val taxItems: List<TaxItemDTO>?,
    @Json(name = "total_price_tax_base") val subtotal: Double?
) {
    fun toEntity(): Order {
        // The financed breakdown is optional: when the JSON has none, this stays null and Order
        // gets a null installments value.
        val installments = installmentsBreakdown?.toEntity()
        // Both price breakdown lists go through the same converter on UnknownDTO, and a missing
        // tax_items list becomes an empty list, so Order never holds null taxes.
        return Order(
            orderId = orderId,
            installmentsBreakdown = installments,
            planName = planName,
            priceBreakdownItems = PriceBreakdownDTO.UnknownDTO.toEntity(priceBreakdownItems),
            priceBreakdownItemsFooter = PriceBreakdownDTO.UnknownDTO.toEntity(priceBreakdownItemsFooter),
            tickets = tickets.map { it.toEntity() },
            taxItems = taxItems?.map { TaxItem(it.taxName, it.taxAmount) } ?: emptyList(),
            // A missing tax base counts as zero
            subtotal = Amount(subtotal ?: 0.0)
        )
    }

    /**
     * The fields are private, so callers reach them only through toEntity, which copies them one
     * to one into Order.InstallmentsDto and converts only the breakdown list.
     */
    class InstallmentsBreakdownDTO(
        @Json(name = "currency") private val currency: String,
        @Json(name = "fee_amount") private val feeAmount: Double,
        @Json(name = "fee_percentage") private val feePercentage: Double,
        @Json(name = "interval") private val interval: String,
        @Json(name = "interval_count") private val intervalCount: Int,
        @Json(name = "price_per_interval") private val pricePerInterval: Double,
        @Json(name = "price_breakdown_items") private val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
        @Json(name = "terms_and_conditions_url") private val termsAndConditionsUrl: String,
        @Json(name = "total_fee_percentage") private val totalFeePercentage: Double,
        @Json(name = "total_price") private val totalPrice: Double
    ) {
        fun toEntity() = Order.InstallmentsDto(
            currency = currency,
            feeAmount = feeAmount,
            feePercentage = feePercentage,
            interval = interval,
            intervalCount = intervalCount,
            pricePerInterval = pricePerInterval,
            priceBreakdownItems = PriceBreakdownDTO.UnknownDTO.toEntity(priceBreakdownItems),
            termsAndConditionsUrl = termsAndConditionsUrl,
            totalFeePercentage = totalFeePercentage,
            totalPrice = totalPrice
        )
    }
}
