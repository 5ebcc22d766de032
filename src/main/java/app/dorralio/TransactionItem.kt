/*
 * A named item and its quantity within a transaction. It has no icon, unlike BalanceItem. Equal
 * instances share both name and quantity, and the hash combines the two fields.
 */
package app.dorralio

class TransactionItem(val name: String, val quantity: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionItem) return false
        if (name != other.name) return false
        if (quantity != other.quantity) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + quantity.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionItem(name=$name, quantity=$quantity)"
    }
}
