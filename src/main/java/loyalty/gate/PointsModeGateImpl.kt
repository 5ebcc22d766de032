/*
 * Enables points mode only when the LoyaltyPointsPlanView flag is on and the loyalty type is
 * POINTS. The && means the repository is asked only when the flag is on.
 */
package loyalty.gate

import app.exchange.FeatureFlag
import app.remote.api.LoyaltyApi2
import com.jalverex.fever.data.city.domain.LoyaltyType
import experiment.ExperimentManager

public class PointsModeGateImpl(
    private val experimentManager: ExperimentManager,
    private val loyaltyRepository: LoyaltyApi2,
) : PointsModeGate {

    override fun isEnabled(): Boolean {
        return experimentManager.isFeatureEnabled(FeatureFlag.LoyaltyPointsPlanView) &&
            loyaltyRepository.getLoyaltyType() == LoyaltyType.POINTS
    }
}
