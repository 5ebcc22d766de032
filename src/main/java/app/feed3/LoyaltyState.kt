/*
 * Two singleton states whose data object form generates readable toString output.
 */
package app.feed3

sealed class LoyaltyState {
    data object CashbackState : LoyaltyState()
    data object PointsState : LoyaltyState()
}
