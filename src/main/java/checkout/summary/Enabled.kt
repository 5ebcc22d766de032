package checkout.summary

/**
 * Singleton LoyaltyState for when loyalty is on in the checkout summary.
 */
data object Enabled : LoyaltyState
