/*
 * Singleton LoyaltyState case for the enabled loyalty state in checkout summary.
 */
package checkout.summary

import checkout.summary.CheckoutSummaryViewModel.LoyaltyState

data object Enabled : LoyaltyState
