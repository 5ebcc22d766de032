/*
 * A balance that may hold money, a list of items, both or neither, since either part can be null.
 */
package app.dorralio

class DorraLioBalance(val money: BalanceMoney?, val items: List<BalanceItem>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorraLioBalance) return false

        if (money != other.money) return false
        // List equality compares elements pairwise and in order through BalanceItem.equals, so the
        // same items in a different order make two balances unequal.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = money?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DorraLioBalance(money=$money, items=$items)"
    }
}
