/*
 * An amount of money paired with its currency code, compared and hashed by value.
 */
package app.dorralio

class BalanceMoney(val amount: Float, val currency: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceMoney) return false

        if (java.lang.Float.compare(amount, other.amount) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "BalanceMoney(amount=$amount, currency=$currency)"
    }
}
