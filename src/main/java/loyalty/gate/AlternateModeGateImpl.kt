/*
 * Enables the alternate mode only when the LoyaltyPointsPlanView flag is on and loyalty is not
 * active. The && skips the repository call whenever the flag is off.
 */
package loyalty.gate

import app.exchange.FeatureFlag
import app.remote.api.LoyaltyApi2
import experiment.ExperimentManager

public class AlternateModeGateImpl(
    private val experimentManager: ExperimentManager,
    private val loyaltyRepository: LoyaltyApi2,
) : AlternateModeGate {

    override fun isEnabled(): Boolean {
        return experimentManager.isFeatureEnabled(FeatureFlag.LoyaltyPointsPlanView) &&
            loyaltyRepository.isLoyaltyActive().not()
    }
}
