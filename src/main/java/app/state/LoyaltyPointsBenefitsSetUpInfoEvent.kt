/*
 * A data class event that wraps a single loyalty setup info value.
 */
package app.state

import loyalty.model.LoyaltyPointsBenefitsSetupInfo

internal data class LoyaltyPointsBenefitsSetUpInfoEvent(val info: LoyaltyPointsBenefitsSetupInfo)
