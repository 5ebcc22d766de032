/*
 * Sealed loyalty data: a cashback variant with coupon data, a points variant with LoyaltyPoints,
 * each carrying a level icon string, and info-URL objects.
 */
package app.feed3

import androidx.annotation.StringRes
import com.jalverex.fever.R
import com.jalverex.fever.loyalty.model.CouponData
import com.jalverex.fever.loyalty.model.LoyaltyPoints

sealed interface LoyaltyFeature {
    data class LoyaltyCashbackFeature(
        val couponData: CouponData,
        val levelIcon: String,
    ) : LoyaltyFeature

    data class LoyaltyPointsFeature(
        val loyaltyPoints: LoyaltyPoints,
        val levelIcon: String,
    ) : LoyaltyFeature

    /**
     * urlRes is a string resource id, so callers must resolve it through Android resources to get
     * the URL text.
     */
    sealed class LoyaltyUrl(@StringRes val urlRes: Int) : LoyaltyFeature {
        object PointsInfoUrl : LoyaltyUrl(R.string.loyalty__points_info__url)
        object CashbackInfoUrl : LoyaltyUrl(R.string.loyalty__info__url)
    }
}
