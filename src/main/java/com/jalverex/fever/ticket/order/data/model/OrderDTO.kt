package com.jalverex.fever.ticket.order.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.model.purchase_flow.responses.PriceBreakdownDTO
import json.SerializedName2
import orders.Amount
import orders.Order
import app.booking.model.TaxItem

@Keep
data class OrderDTO(
    @SerializedName2(name = "id") val orderId: Long,
    @SerializedName2(name = "financed_payment_breakdown") val installmentsBreakdown: InstallmentsBreakdownDTO?,
    @SerializedName2(name = "plan_name") val planName: String,
    @SerializedName2(name = "price_breakdown_items") val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
    @SerializedName2(name = "price_breakdown_items_footer") val priceBreakdownItemsFooter: List<PriceBreakdownDTO<*>>,
    @SerializedName2(name = "tickets") val tickets: List<OrderTicketDTO>,
    @SerializedName2(name = "tax_items") val taxItems: List<TaxItemDTO>?,
    @SerializedName2(name = "total_price_tax_base") val subtotal: Double?
) {
    /**
     * Missing optional parts are filled in here: null tax items become an empty list and a null
     * tax base becomes a zero Amount, so the resulting Order carries no null for them.
     */
    fun toEntity(): Order {
        // Stays null when the order has no financed payment breakdown; the Order then carries no
        // installments.
        val installments = installmentsBreakdown?.toEntity()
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
     * Financing terms of an order, copied field by field into Order.InstallmentsDto with only the
     * breakdown items converted.
     */
    class InstallmentsBreakdownDTO(
        @SerializedName2(name = "currency") private val currency: String,
        @SerializedName2(name = "fee_amount") private val feeAmount: Double,
        @SerializedName2(name = "fee_percentage") private val feePercentage: Double,
        @SerializedName2(name = "interval") private val interval: String,
        @SerializedName2(name = "interval_count") private val intervalCount: Int,
        @SerializedName2(name = "price_per_interval") private val pricePerInterval: Double,
        @SerializedName2(name = "price_breakdown_items") private val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
        @SerializedName2(name = "terms_and_conditions_url") private val termsAndConditionsUrl: String,
        @SerializedName2(name = "total_fee_percentage") private val totalFeePercentage: Double,
        @SerializedName2(name = "total_price") private val totalPrice: Double
    ) {
        /**
         * Both breakdown lists go through the same UnknownDTO conversion as the order's own items.
         */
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
