package mappers

import app.feed3.LoyaltyFeature
import foryou.topbar.HighlightedFeature

/**
 * Turns the loyalty feature of the feed into the feature shown in its top bar.
 */
interface LoyaltyFeatureMapper {
    fun map(feature: LoyaltyFeature): HighlightedFeature
}
