package com.jalverex.fever.data.order.data.model

import json.JsonField
import androidx.annotation.Keep
import com.jalverex.fever.data.purchaseflow.data.model.PriceBreakdownDTO
import domain.MoneyUtils
import domain.OrderEntity
import domain.TaxItemEntity

@Keep
data class OrderDTO(
    @JsonField(name = "id")
    val orderId: Long,
    @JsonField(name = "financed_payment_breakdown")
    val installmentsBreakdown: InstallmentsBreakdownDTO?,
    @JsonField(name = "plan_name")
    val planName: String,
    @JsonField(name = "price_breakdown_items")
    val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
    @JsonField(name = "price_breakdown_items_footer")
    val priceBreakdownItemsFooter: List<PriceBreakdownDTO<*>>,
    @JsonField(name = "tickets")
    val tickets: List<OrderTicketDTO>,
    @JsonField(name = "tax_items")
    val taxItems: List<TaxItemDTO>?,
    @JsonField(name = "total_price_tax_base")
    val subtotal: Double?,
) {
    /**
     * Financed-payment terms; fields are private, so toEntity is the only way to read them.
     */
    class InstallmentsBreakdownDTO(
        @JsonField(name = "currency")
        private val currency: String,
        @JsonField(name = "fee_amount")
        private val feeAmount: Double,
        @JsonField(name = "fee_percentage")
        private val feePercentage: Double,
        @JsonField(name = "interval")
        private val interval: String,
        @JsonField(name = "interval_count")
        private val intervalCount: Int,
        @JsonField(name = "price_per_interval")
        private val pricePerInterval: Double,
        @JsonField(name = "price_breakdown_items")
        private val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
        @JsonField(name = "terms_and_conditions_url")
        private val termsAndConditionsUrl: String,
        @JsonField(name = "total_fee_percentage")
        private val totalFeePercentage: Double,
        @JsonField(name = "total_price")
        private val totalPrice: Double,
    ) {
        /**
         * Copies every field across unchanged; only the nested price breakdown items go through
         * the shared mapper.
         */
        fun toEntity(): OrderEntity.InstallmentsBreakdown {
            return OrderEntity.InstallmentsBreakdown(
                currency = currency,
                feeAmount = feeAmount,
                feePercentage = feePercentage,
                interval = interval,
                intervalCount = intervalCount,
                pricePerInterval = pricePerInterval,
                priceBreakdownItems = PriceBreakdownDTO.Mapper.toEntity(priceBreakdownItems),
                termsAndConditionsUrl = termsAndConditionsUrl,
                totalFeePercentage = totalFeePercentage,
                totalPrice = totalPrice,
            )
        }
    }

    /**
     * Missing tax items map to an empty list and a missing subtotal to zero, so the entity never
     * holds null for either.
     */
    fun toEntity(): OrderEntity {
        return OrderEntity(
            orderId = orderId,
            installmentsBreakdown = installmentsBreakdown?.toEntity(),
            planName = planName,
            priceBreakdownItems = PriceBreakdownDTO.Mapper.toEntity(priceBreakdownItems),
            priceBreakdownItemsFooter = PriceBreakdownDTO.Mapper.toEntity(priceBreakdownItemsFooter),
            tickets = tickets.map { it.toEntity() },
            taxItems = taxItems?.map { TaxItemEntity(it.taxName, it.taxAmount) } ?: listOf(),
            subtotal = MoneyUtils(subtotal ?: 0.0)
        )
    }
}
