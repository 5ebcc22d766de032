/*
 * Decides which LoyaltyCarouselState the feed shows. loadLoyaltyState fetches loyalty info and
 * turns a failed fetch into null through getOrNull. It then checks the prompt rule before the
 * cache check, so the first matching branch wins.
 */
package app.feed3

import app.exchange.FeatureFlag
import app.network.result.getOrNull
import app.remote.api.LoyaltyApi2
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.fever.loyalty.model.LoyaltyStatus
import component.AppComponent
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext

class LoyaltyPromptUseCase(
    private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
    private val experimentManager: ExperimentManager = GlobalContext.get().get()
) {

    private fun hasCoupon(loyaltyStatus: LoyaltyStatus?) = loyaltyStatus?.couponData != null
    private fun hasPoints(loyaltyStatus: LoyaltyStatus?) = loyaltyStatus?.loyaltyPoints != null
    private fun isLoyaltyEnabled() = loyaltyRepository.isInfoCached()

    private fun shouldShowLoyaltyPrompt(
        loyaltyData: LoyaltyInfo?
    ): Boolean {

        val enabledLoyaltyCashbackTest = experimentManager.isFeatureEnabled(FeatureFlag.GrowthTopNavReferral)
        val couponExists = hasCoupon(loyaltyData?.loyaltyStatus)
        val pointsExists = hasPoints(loyaltyData?.loyaltyStatus)

        // True only when the GrowthTopNavReferral flag is on and the status has neither coupon
        // data nor points. Null info counts as having neither, so a failed fetch with the flag on
        // still yields LoyaltyUnavailable.
        return enabledLoyaltyCashbackTest && !couponExists && !pointsExists
    }

    suspend fun loadLoyaltyState(): LoyaltyCarouselState{
        val loyaltyState = loyaltyRepository.fetchLoyaltyInfo().getOrNull()

        return when{
             shouldShowLoyaltyPrompt(loyaltyState) -> LoyaltyCarouselState.LoyaltyUnavailable
             // Reached only when the prompt rule fails; the status passed on may still be null.
             isLoyaltyEnabled() -> LoyaltyCarouselState.Loyalty(loyaltyState?.loyaltyStatus)
             else -> LoyaltyCarouselState.LoyaltyNone
        }
    }
}
