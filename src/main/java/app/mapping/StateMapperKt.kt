/*
 * Converts a loyalty StateItem into a DiscountCode, copying points, discount and currency; any
 * state other than Locked counts as unlocked.
 */
package app.mapping

import app.loyalty.LoyaltyData.Discounts.DiscountCode
import app.loyalty.data.LoyaltyResponse.StateItem

fun StateItem.map(): DiscountCode {
    return this.convert()
}

private fun StateItem.convert(): DiscountCode {
    return DiscountCode(
        points = this.points,
        discount = this.discount,
        currency = this.currency,
        isUnlocked = this.state != StateItem.State.Locked
    )
}
