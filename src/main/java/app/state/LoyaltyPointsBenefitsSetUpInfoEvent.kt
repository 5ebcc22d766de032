package app.state

import loyalty.LoyaltyPointsBenefitsSetupInfo

/**
 * A single-value wrapper, so equality and copy follow the wrapped info.
 */
internal data class LoyaltyPointsBenefitsSetUpInfoEvent(val info: LoyaltyPointsBenefitsSetupInfo)
