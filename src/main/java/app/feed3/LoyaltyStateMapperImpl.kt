/*
 * Maps a loyalty status to a LoyaltyFeature by priority: coupon data first, then points, then an
 * info URL chosen from the repository's loyalty type.
 */
package app.feed3

import app.remote.api.LoyaltyApi2
import com.jalverex.fever.data.city.domain.LoyaltyType
import com.jalverex.fever.loyalty.model.LoyaltyStatus
import component.AppComponent

class LoyaltyStateMapperImpl (
    private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
): LoyaltyStateMapper {

    override fun map(loyaltyStatus: LoyaltyStatus?): LoyaltyFeature {
        // A status with both coupon and points yields the cashback feature, and either feature
        // carries the level icon.
        return loyaltyStatus?.couponData?.let {
            LoyaltyFeature.LoyaltyCashbackFeature(it, loyaltyStatus.levelIcon)
        } ?:
        loyaltyStatus?.loyaltyPoints?.let {
            LoyaltyFeature.LoyaltyPointsFeature(it, loyaltyStatus.levelIcon)
        } ?:
        defaultState()
    }

    private fun defaultState(): LoyaltyFeature.LoyaltyUrl {
        // Any type other than POINTS, null included, gives the cashback info URL.
        return if (loyaltyRepository.getLoyaltyType() == LoyaltyType.POINTS){
            LoyaltyFeature.LoyaltyUrl.PointsInfoUrl
        }else {
            LoyaltyFeature.LoyaltyUrl.CashbackInfoUrl
        }
    }

}
