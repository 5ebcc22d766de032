package checkout.eligibility

import app.control.Toggle
import experiment.ExperimentManager

/**
 * Determines whether the new card brand selector UX is enabled.
 */
class MainCardBrandSelectorChecker(
    private val experimentManager: ExperimentManager
) {

    /**
     * Checks if the new card brand selector is enabled for the given number of card brands.
     *
     * @param cardBrandsQuantity The number of card brands available.
     * @return true if the feature is enabled and there are multiple brands, false otherwise.
     */
    fun isEnabledForBrands(cardBrandsQuantity: Int): Boolean {
        // With zero or one brand there is nothing to choose, so the toggle is not evaluated at
        // all.
        return cardBrandsQuantity > 1 && experimentManager.isFeatureEnabled(MainCardBrandSelector)
    }

    data object MainCardBrandSelector : Toggle() {
        override val title: String = "ANDROID_MAIN_CARD_BRAND_SELECTOR"
        override val isActive: Boolean = false
        override val isVisible: Boolean = false
    }
}
