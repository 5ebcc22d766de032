package app.feed3

/**
 * Tells which kind of loyalty program applies: cashback or points.
 */
sealed class LoyaltyState {
    data object LoyaltyCashback : LoyaltyState()
    data object LoyaltyPoints : LoyaltyState()
}
