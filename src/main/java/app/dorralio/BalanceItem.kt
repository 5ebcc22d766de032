/*
 * A value type for a named item and its count within a balance, with an optional icon URL.
 * Equality and hashing use all three fields, so equal items match in sets, maps and list
 * comparisons.
 */
package app.dorralio

class BalanceItem(val name: String, val quantity: Int, val iconUrl: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceItem) return false
        if (name != other.name) return false
        if (quantity != other.quantity) return false
        if (iconUrl != other.iconUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + quantity.hashCode()
        // A null iconUrl adds 0, so two items with null icons hash alike, as equals requires.
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BalanceItem(name=$name, quantity=$quantity, iconUrl=$iconUrl)"
    }
}
