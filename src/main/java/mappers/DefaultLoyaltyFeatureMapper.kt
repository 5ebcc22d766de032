package mappers

import app.feed3.LoyaltyFeature
import foryou.topbar.HighlightedFeature
import java.text.NumberFormat
import java.util.Currency

/**
 * Cashback shows the coupon amount in its currency, points show the point count, and a loyalty
 * link shows the locked feature that opens it.
 */
class DefaultLoyaltyFeatureMapper : LoyaltyFeatureMapper {

    override fun map(feature: LoyaltyFeature): HighlightedFeature = when (feature) {
        is LoyaltyFeature.LoyaltyCashbackFeature -> HighlightedFeature.LoyaltyFeature.ShowCashbackLoyaltyFeature(
            NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(feature.couponData.currency) }
                .format(feature.couponData.amount),
            feature.levelIcon
        )
        is LoyaltyFeature.LoyaltyPointsFeature -> HighlightedFeature.LoyaltyFeature.ShowPointsLoyaltyFeature(
            feature.loyaltyPoints.points.toString(),
            feature.levelIcon
        )
        is LoyaltyFeature.LoyaltyUrl -> HighlightedFeature.LockedLoyaltyFeature(feature.urlRes)
    }
}
