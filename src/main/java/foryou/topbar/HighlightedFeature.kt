/*
 * Models what the top bar can highlight: a points or cashback value with a level icon, a locked
 * state holding a drawable resource id, hidden, or nothing.
 */
package foryou.topbar

import androidx.annotation.DrawableRes

sealed interface HighlightedFeature {

    /**
     * LoyaltyFeature does not extend HighlightedFeature, so each nested class implements both
     * interfaces.
     */
    sealed interface LoyaltyFeature {
        data class ShowPointsLoyaltyFeature(
            val value: String,
            val levelIcon: String
        ) : HighlightedFeature, LoyaltyFeature

        data class ShowCashbackLoyaltyFeature(
            val value: String,
            val levelIcon: String
        ) : HighlightedFeature, LoyaltyFeature
    }

    data class LockedLoyaltyFeature(@DrawableRes val urlRes: Int) : HighlightedFeature
    object HiddenFeature : HighlightedFeature
    object NoFeature : HighlightedFeature
}
