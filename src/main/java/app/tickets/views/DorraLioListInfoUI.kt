/*
 * Value holder for a card list and a see-all flag, compared, hashed and printed field by field
 * like a data class.
 */
package app.tickets.views

import wallet.cards.DorraLioCardUI

class DorraLioListInfoUI(val items: List<DorraLioCardUI>, val showSeeAll: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorraLioListInfoUI) return false

        if (items != other.items) return false
        if (showSeeAll != other.showSeeAll) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // Example: items hash 5 and flag true give 31*5+1 = 156.
        result = 31 * result + (if (showSeeAll) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DorraLioListInfoUI(items=$items, showSeeAll=$showSeeAll)"
    }
}
