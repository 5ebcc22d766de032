package orders

import app.booking.model.TaxItem
import checkout.pricing.PriceRow

/**
 * A booked order as the order API describes it: its price breakdown, its tickets and, when it was
 * paid in instalments, the financing terms.
 */
data class Order(
    val orderId: Long,
    val installmentsBreakdown: InstallmentsDto?,
    val planName: String,
    val priceBreakdownItems: List<PriceRow>,
    val priceBreakdownItemsFooter: List<PriceRow>,
    val tickets: List<OrderDto>,
    val taxItems: List<TaxItem>,
    val subtotal: Amount,
) {
    /** The financing terms of an order paid in instalments. */
    data class InstallmentsDto(
        val currency: String,
        val feeAmount: Double,
        val feePercentage: Double,
        val interval: String,
        val intervalCount: Int,
        val pricePerInterval: Double,
        val priceBreakdownItems: List<PriceRow>,
        val termsAndConditionsUrl: String,
        val totalFeePercentage: Double,
        val totalPrice: Double,
    )
}

/** True for any amount other than zero. */
val Double.hasAmount: Boolean get() = this != 0.0
