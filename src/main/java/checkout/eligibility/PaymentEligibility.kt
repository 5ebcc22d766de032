/*
 * Decides whether a user can pay by MercadoPago card: isEligible requires a card group with a
 * ProcessOut gateway, a user whose purchase count is zero, an allowed country and the
 * MercadoPagoCC toggle on. The && chain short-circuits, so the suspend user fetch and the config
 * read run only when the earlier checks pass.
 */
package checkout.eligibility

import app.control.Toggle
import app.control.Variable
import app.network.result.getOrNull
import app.payment.tokenization.GatewayGroup
import checkout2.PaymentMethod2
import city2.CityRepository
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import config.ConfigResponse
import experiment.ExperimentManager

/**
 * Determine if the user is candidate to pay via MercadoPago CC
 */
class PaymentEligibility(
    private val experimentManager: ExperimentManager,
    private val userRepository: CityRepository,
) {
    private fun fetchCountries(featureKey: Toggle): List<String> {
        val configKey = MercadoPagoCC.CountriesConfigKey()
        val response =
            experimentManager.getFeatureVariable(featureKey, configKey) as? ConfigResponse
        // A missing config response or an absent "countries" param yields an empty list; entries
        // are lowercased for case-insensitive matching.
        return response?.let { config -> config.params?.getOrDefault(configKey.title, emptyList<String>()) as List<String> }
            ?.map { it.lowercase() }
            ?: emptyList()
    }

    private fun isCountryAllowed(country: String): Boolean {
        val allowedCountries = fetchCountries(MercadoPagoCC)
        // An empty list allows every country; with ["mx","br"], "MX" passes and "US" fails.
        return !(allowedCountries.isNotEmpty() && !allowedCountries.contains(country.lowercase()))
    }

    private fun hasProcessOutGateway(descriptors: List<GatewayGroup>): Boolean {
        return descriptors.any {
            // Only Card groups count; a ProcessOut gateway in a group of another type does not
            // qualify.
            it.type == PaymentMethod2.Card && it.gateways.any { gateway -> gateway is PaymentGateway.ProcessOut }
        }
    }

    private suspend fun hasNoPurchases(): Boolean {
        val user = userRepository.fetchCityList().getOrNull()
        // A failed fetch gives null, so the check returns false rather than treating the user as
        // new.
        return user?.purchasesNumber == 0
    }

    suspend fun isEligible(
        country: String,
        descriptors: List<GatewayGroup>,
    ): Boolean {
        return hasProcessOutGateway(descriptors) && hasNoPurchases() && isCountryAllowed(country) && experimentManager.isFeatureEnabled(
            MercadoPagoCC
        )
    }

    data object MercadoPagoCC : Toggle() {
        // Feature toggle key; enables checkout.MercadoPago feature
        override val title = "CHKT_ANDROID_MERCADOPAGO_CC"

        override val isActive = false

        class CountriesConfigKey : Variable() {
            // Variable key; defines all countries where this feature applies
            override val title = "countries"
            override fun isVisible() = ValueType.JSON
        }
    }
}
