/*
 * Defines the serializable price rows shown in the UI. A sealed base carries a label, an optional
 * description, a PriceType and a locale language. It has two variants: ValueUI carries ready-made
 * text, and PriceUI carries a BasePriceUI and formats it with formatCurrency.
 */
package ui.price

import app.support.formatCurrency
import java.io.Serializable

sealed class PriceItem(
    open val description: String?,
    open val label: String,
    open val type: PriceType,
    open var localeLanguage: String
) : Serializable {

    data class ValueUI(
        override val description: String? = null,
        override val label: String,
        override val type: PriceType,
        override var localeLanguage: String,
        val value: String
    ) : PriceItem(description, label, type, localeLanguage)

    data class PriceUI(
        override val description: String?,
        override val label: String,
        override val type: PriceType,
        override var localeLanguage: String,
        val price: BasePriceUI
    ) : PriceItem(description, label, type, localeLanguage) {
        /**
         * localeLanguage is a var and is read at call time, so an assignment made after the item
         * was created takes effect on the next call.
         */
        fun formatPrice(): String {
            return formatCurrency(price.amount, localeLanguage, price.currency)
        }
    }

    enum class PriceType {
        ADD_ON,
        BOOKING_FEES,
        DISCOUNT,
        TICKET_PRICE,
        SUBTOTAL_PRICE,
        NUMBER_OF_INSTALLMENTS,
        MONTHLY_FEE,
        ACCUMULATED_FEE,
        MONTHLY_PRICE,
        TOTAL_PRICE,
        TERMS_AND_CONDITIONS
    }
}
