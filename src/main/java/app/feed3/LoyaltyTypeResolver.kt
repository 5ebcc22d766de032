/*
 * Resolves the applicable LoyaltyState, or null when none applies. getLoyaltyState returns null
 * unless the repository reports loyalty as active, and otherwise maps the loyalty type through
 * resolveAvailableState.
 */
package app.feed3

import app.exchange.FeatureFlag
import app.remote.api.LoyaltyApi2
import com.jalverex.fever.data.city.domain.LoyaltyType
import component.AppComponent
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

class LoyaltyTypeResolver (
    private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
    private val experimentManager: ExperimentManager = GlobalContext.get().get()
){

    private fun resolveAvailableState(): LoyaltyState? {
        // A null or non-POINTS type gives CashbackState. POINTS gives PointsState only while the
        // PostOnboardingLoyaltyPoints flag is on, and null otherwise, so an active points user can
        // still end up with no state.
        return when (loyaltyRepository.getLoyaltyType()){
            null ->  LoyaltyState.CashbackState
            LoyaltyType.POINTS -> {
                if(experimentManager.isFeatureEnabled(FeatureFlag.PostOnboardingLoyaltyPoints)){
                    LoyaltyState.PointsState
                }else{
                    null
                }
            }
            else -> LoyaltyState.CashbackState
        }
    }

    fun getLoyaltyState(): LoyaltyState?{
        return if (isLoyaltyEnabled()) {
            resolveAvailableState()
        } else {
            null
        }
    }

    private fun isLoyaltyEnabled() = loyaltyRepository.isLoyaltyActive()
}
