/*
 * Screen model for a whole order: an optional installment plan, the plan name, main and footer
 * price lines, and the ticket models. Both classes are Serializable so an order can travel as one
 * value. The installment class keeps its raw amounts private and exposes them only as text,
 * formatting currency amounts with its own locale and currency.
 */
package app.order.ui

import app.support.formatCurrency
import java.io.Serializable
import ui.price.PriceItem

data class OrderUI(
    val orderId: Long,
    val installmentsBreakdown: InstallmentsBreakdownUI?,
    val planName: String,
    val priceBreakdownItems: List<PriceItem>,
    val priceBreakdownItemsFooter: List<PriceItem>,
    val tickets: List<OrderTicketUI>,
) : Serializable {

    /**
     * True only for two or more tickets; an empty list and a single ticket both give false.
     */
    fun hasMultipleTickets(): Boolean = tickets.size > 1

    /**
     * Installment plan details; its expansion flag starts true, unlike the ticket flag, and can be
     * changed after creation.
     */
    data class InstallmentsBreakdownUI(
        private val currency: String,
        private val feeAmount: Double,
        private val feePercentage: Double,
        private val interval: String,
        private val intervalCount: Int,
        private val pricePerInterval: Double,
        val priceBreakdownItems: List<PriceItem>,
        val termsAndConditionsUrl: String,
        private val totalFeePercentage: Double,
        private val totalPrice: Double,
        private val locale: String,
        var isBreakdownExpanded: Boolean = true,
    ) : Serializable {
        fun getFormattedFeeAmount(): String = feeAmount.formatCurrency(locale, currency)
        /**
         * Percentages use Double.toString, so 5.0 shows as "5.0", with no locale formatting or
         * percent sign.
         */
        fun getFeePercentageText(): String = feePercentage.toString()
        fun getTotalFeePercentageText(): String = totalFeePercentage.toString()
        fun getIntervalCountText(): String = intervalCount.toString()
        fun getFormattedPricePerInterval(): String = pricePerInterval.formatCurrency(locale, currency)
        fun getFormattedTotalPrice(): String = totalPrice.formatCurrency(locale, currency)

        override fun toString(): String {
            return "InstallmentsBreakdownUI(currency=$currency, feeAmount=$feeAmount, feePercentage=$feePercentage, interval=$interval, intervalCount=$intervalCount, pricePerInterval=$pricePerInterval, priceBreakdownItems=$priceBreakdownItems, termsAndConditionsUrl=$termsAndConditionsUrl, totalFeePercentage=$totalFeePercentage, totalPrice=$totalPrice, locale=$locale, isBreakdownExpanded=$isBreakdownExpanded)"
        }
    }

    override fun toString(): String {
        return "OrderUI(orderId=$orderId, installmentsBreakdown=$installmentsBreakdown, planName=$planName, priceBreakdownItems=$priceBreakdownItems, priceBreakdownItemsFooter=$priceBreakdownItemsFooter, tickets=$tickets)"
    }
}
