/*
 * Models the rows of a price breakdown: each row has a label, an optional description and a kind,
 * and carries either a BasePrice amount or a text value.
 */
package checkout.pricing

sealed class PriceRow(
    open val description: String?,
    open val label: String,
    open val type: PriceType,
) {

    /**
     * Kinds of rows, from ticket and fee lines through installment figures to the total.
     */
    enum class PriceType {
        ADD_ON,
        TICKET_PRICE,
        BOOKING_FEES,
        DISCOUNT,
        SUBTOTAL_PRICE,
        NUMBER_OF_INSTALLMENTS,
        MONTHLY_FEE,
        ACCUMULATED_FEE,
        MONTHLY_PRICE,
        TOTAL_PRICE
    }

    data class Price(
        override val description: String?,
        override val label: String,
        override val type: PriceType,
        val price: BasePrice,
    ) : PriceRow(description, label, type)

    data class Value(
        override val description: String?,
        override val label: String,
        override val type: PriceType,
        val value: String,
    ) : PriceRow(description, label, type)
}
