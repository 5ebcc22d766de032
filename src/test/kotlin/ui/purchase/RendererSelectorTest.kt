/*
 * Tests RendererSelector against a fake ExperimentManager whose toggle is on only for
 * PURCHASE_ANIMATION_ANDROID and only when enabled is true. The fake's feature variable is a
 * ConfigResponse mapping the asked variable's title to the country list, or null when there is no
 * list. Each case changes one condition from Mastercard in "es" and expects the plain
 * PurchaseSuccessRenderer.
 */
package ui.purchase

import app.control.Control
import app.control.Toggle
import app.control.Variable
import card.CardBrand
import config.ConfigResponse
import experiment.ExperimentManager
import org.junit.Assert.assertTrue
import org.junit.Test

/** The purchase animation: the card brand's summary only for its brand in a country the flag lists. */
class RendererSelectorTest {

    private class Experiments(val enabled: Boolean, val countries: List<String>?) : ExperimentManager {
        override fun isFeatureEnabled(featureKey: Toggle, planId: String?) =
            enabled && featureKey.title == "PURCHASE_ANIMATION_ANDROID"
        override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? =
            countries?.let { ConfigResponse(mapOf(featureVariable.title to it)) }
        override fun getExperimentVariation(experimentKey: Control) = ""
    }

    @Test
    fun `the brand's summary needs the flag, a listed country and the brand`() {
        // The list mixes "ES" and "br", and both "es" and "BR" select the Mastercard summary, so
        // the country match ignores case.
        val selector = RendererSelector(Experiments(enabled = true, countries = listOf("ES", "br")))
        assertTrue(selector.select("es", CardBrand.Mastercard) is MastercardSummaryRenderer)
        assertTrue(selector.select("BR", CardBrand.Mastercard) is MastercardSummaryRenderer)
        assertTrue(selector.select("es", CardBrand.Visa) is PurchaseSuccessRenderer)
        assertTrue(selector.select("es", null) is PurchaseSuccessRenderer)
        assertTrue(selector.select("fr", CardBrand.Mastercard) is PurchaseSuccessRenderer)
        assertTrue(RendererSelector(Experiments(false, listOf("ES"))).select("es", CardBrand.Mastercard) is PurchaseSuccessRenderer)
        // No country list makes the feature variable null, which also gives the plain renderer.
        assertTrue(RendererSelector(Experiments(true, null)).select("es", CardBrand.Mastercard) is PurchaseSuccessRenderer)
    }
}
