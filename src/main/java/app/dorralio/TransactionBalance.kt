/*
 * The money and single item changed by a transaction, either of which may be null. Two balances
 * are equal when each part is equal or both parts are null.
 */
package app.dorralio

class TransactionBalance(val money: BalanceMoney?, val item: TransactionItem?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionBalance) return false

        if (money != other.money) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = money?.hashCode() ?: 0
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransactionBalance(money=$money, item=$item)"
    }
}
