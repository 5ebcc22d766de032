package checkout.summary

/**
 * Singleton LoyaltyState for when loyalty is off in the checkout summary.
 */
data object Disabled : LoyaltyState
