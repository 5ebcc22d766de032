/*
 * Holds the order response parsed from JSON and maps it to the domain OrderEntity.
 * OrderDTO.toEntity hands the nested installment breakdown to InstallmentsBreakdownDTO.toEntity,
 * each ticket to OrderTicketDTO.toEntity, and both price breakdown lists to
 * PriceBreakdownDTO.Mapper. Missing optional fields get defaults during mapping, so the resulting
 * entity never holds null tax items or a null subtotal.
 */
package com.jalverex.fever.data.order.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep
import com.jalverex.fever.data.purchaseflow.data.model.PriceBreakdownDTO
import domain.MoneyUtils
import domain.OrderEntity
import domain.TaxItemEntity

@Keep
data class OrderDTO(
    @Json(name = "id")
    val orderId: Long,
    @Json(name = "financed_payment_breakdown")
    val installmentsBreakdown: InstallmentsBreakdownDTO?,
    @Json(name = "plan_name")
    val planName: String,
    @Json(name = "price_breakdown_items")
    val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
    @Json(name = "price_breakdown_items_footer")
    val priceBreakdownItemsFooter: List<PriceBreakdownDTO<*>>,
    @Json(name = "tickets")
    val tickets: List<OrderTicketDTO>,
    @Json(name = "tax_items")
    val taxItems: List<TaxItemDTO>?,
    @Json(name = "total_price_tax_base")
    val subtotal: Double?,
) {
    /**
     * The fields are private, so only toEntity can read them, and it copies each one unchanged
     * into the domain breakdown.
     */
    class InstallmentsBreakdownDTO(
        @Json(name = "currency")
        private val currency: String,
        @Json(name = "fee_amount")
        private val feeAmount: Double,
        @Json(name = "fee_percentage")
        private val feePercentage: Double,
        @Json(name = "interval")
        private val interval: String,
        @Json(name = "interval_count")
        private val intervalCount: Int,
        @Json(name = "price_per_interval")
        private val pricePerInterval: Double,
        @Json(name = "price_breakdown_items")
        private val priceBreakdownItems: List<PriceBreakdownDTO<*>>,
        @Json(name = "terms_and_conditions_url")
        private val termsAndConditionsUrl: String,
        @Json(name = "total_fee_percentage")
        private val totalFeePercentage: Double,
        @Json(name = "total_price")
        private val totalPrice: Double,
    ) {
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
     * A null installmentsBreakdown stays null. Null taxItems become an empty list, and each tax
     * item is copied as its name and amount. A null subtotal becomes MoneyUtils(0.0), so a
     * response without total_price_tax_base reads as zero.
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
