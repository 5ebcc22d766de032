/*
 * Chooses the purchase-result renderer: the Mastercard summary animation only when the
 * PurchaseAnimation flag is on, the country appears in the flag's configured list and the card is
 * Mastercard; otherwise a success dialog.
 */
package ui.purchase

import app.exchange.FeatureFlag
import config.ConfigResponse
import experiment.ExperimentManager
import card.CardBrand

class RendererSelector(private val experimentManager: ExperimentManager) {
    private fun isCountryEnabled(country: String): Boolean {
        if (!experimentManager.isFeatureEnabled(FeatureFlag.PurchaseAnimation)) return false

        val params = FeatureFlag.PurchaseAnimation.PurchaseAnimationParams()
        val configResponse = experimentManager.getFeatureVariable(FeatureFlag.PurchaseAnimation, params) as? ConfigResponse

        // Missing config, params or key yield an empty list, which disables every country;
        // matching ignores case, so "es" matches "ES".
        @Suppress("UNCHECKED_CAST")
        return (configResponse?.let { response ->
            (response.params?.getOrDefault(params.title, emptyList<String>()) as List<String>?)
                ?.map { it.lowercase() }
        } ?: emptyList())
            .contains(country.lowercase())
    }

    fun select(country: String, brand: CardBrand?): ActionResultRenderer =
        if (isCountryEnabled(country) && brand == CardBrand.Mastercard) {
            MastercardSummaryRenderer()
        } else {
            PurchaseSuccessRenderer()
        }
}
