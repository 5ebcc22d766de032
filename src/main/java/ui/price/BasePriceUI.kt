/*
 * A serializable UI price of an amount and a currency, with value equality and hashing written out
 * by hand.
 */
package ui.price

import java.io.Serializable

class BasePriceUI(
    val amount: Double,
    val currency: String
) : Serializable {

    override fun toString(): String = "BasePriceUI(amount=$amount, currency=$currency)"

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasePriceUI) return false

        // compareTo is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ, which
        // matches Double.hashCode.
        if (amount.compareTo(other.amount) != 0) return false
        if (currency != other.currency) return false
        return true
    }
}
