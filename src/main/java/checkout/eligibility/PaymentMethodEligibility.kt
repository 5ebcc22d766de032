/*
 * Decides whether a buyer qualifies for the Stripe-versus-ProcessOut card experiment.
 * isStripeVsProcessOutEligible needs three things in order: the record from fetchCityList reports
 * zero purchases, a card gateway group offers ProcessOut, and at least one of six batch toggles
 * both allows the country and is enabled. A batch can carry a JSON variable whose "countries"
 * parameter limits it, and an empty or absent list allows every country. Once a check is false,
 * the later checks are skipped.
 */
package checkout.eligibility

import app.control.Toggle
import app.control.Variable
import app.payment.tokenization.GatewayGroup
import app.network.result.getOrNull
import checkout2.PaymentMethod2
import city2.CityRepository
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import config.ConfigResponse
import experiment.ExperimentManager

class PaymentMethodEligibility constructor(
    private val experimentManager: ExperimentManager,
    private val userRepository: CityRepository
) {

    /**
     * Batches are checked in this order, and any() stops at the first batch that passes.
     */
    private val featureKeys = listOf(
        FeatureKey.StripeVsProcessOutBatch1,
        FeatureKey.StripeVsProcessOutBatch2,
        FeatureKey.StripeVsProcessOutBatch3,
        FeatureKey.StripeVsProcessOutBatch4,
        FeatureKey.StripeVsProcessOutBatch5,
        FeatureKey.StripeVsProcessOutBatch6
    )

    /**
     * Each data object is a toggle keyed by its batch flag name and off by default.
     * CountriesConfig is the per-batch variable read for the country list.
     */
    @Suppress("MagicNumber")
    sealed class FeatureKey : Toggle() {
        data object StripeVsProcessOutBatch1 : FeatureKey() {
            private val key = "CHKT_ANDROID_STRIPE_VS_PROCESSOUT"
            private val enabledByDefault = false

            override val title: String
                get() = key

            override val isActive: Boolean get() = enabledByDefault
        }

        data object StripeVsProcessOutBatch2 : FeatureKey() {
            private val key = "CHKT_ANDROID_STRIPE_VS_PROCESSOUT_BATCH_2"
            private val enabledByDefault = false

            override val title: String
                get() = key

            override val isActive: Boolean get() = enabledByDefault
        }

        data object StripeVsProcessOutBatch3 : FeatureKey() {
            private val key = "CHKT_ANDROID_STRIPE_VS_PROCESSOUT_BATCH_3"
            private val enabledByDefault = false

            override val title: String
                get() = key

            override val isActive: Boolean get() = enabledByDefault
        }

        data object StripeVsProcessOutBatch4 : FeatureKey() {
            private val key = "CHKT_ANDROID_STRIPE_VS_PROCESSOUT_BATCH_4"
            private val enabledByDefault = false

            override val title: String
                get() = key

            override val isActive: Boolean get() = enabledByDefault
        }

        data object StripeVsProcessOutBatch5 : FeatureKey() {
            private val key = "CHKT_ANDROID_STRIPE_VS_PROCESSOUT_BATCH_5"
            private val enabledByDefault = false

            override val title: String
                get() = key

            override val isActive: Boolean get() = enabledByDefault
        }

        data object StripeVsProcessOutBatch6 : FeatureKey() {
            private val key = "CHKT_ANDROID_STRIPE_VS_PROCESSOUT_BATCH_6"
            private val enabledByDefault = false

            override val title: String
                get() = key

            override val isActive: Boolean get() = enabledByDefault
        }

        // Its title, "countries", is also the parameter name looked up in the response params.
        class CountriesConfig : Variable() {
            private val key = "countries"
            private val type = Variable.ValueType.JSON

            override fun isVisible(): Variable.ValueType = type

            override val title: String
                get() = key
        }
    }

    /**
     * A failed fetch or a missing record gives null, which is not equal to 0, so the result is
     * false.
     */
    private suspend fun hasNoPurchases(): Boolean {
        val user = userRepository.fetchCityList().getOrNull()
        return user?.purchasesNumber == 0
    }

    /**
     * This is true only if a group for card payments lists a ProcessOut gateway. ProcessOut under
     * another method does not count.
     */
    private fun hasProcessOutGateway(descriptors: List<GatewayGroup>): Boolean {
        return descriptors.any { group ->
            group.type == PaymentMethod2.Card && group.gateways.any { it is PaymentGateway.ProcessOut }
        }
    }

    // Country codes are returned lowercased; a present config without a country list fails the cast
    private fun getAllowedCountries(featureKey: FeatureKey): List<String> {
        val countriesConfig = FeatureKey.CountriesConfig()
        // A result that is not a ConfigResponse, including null, yields an empty list.
        val variable = experimentManager.getFeatureVariable(featureKey, countriesConfig) as? ConfigResponse
        return variable?.let { response ->
            (response.params?.getOrDefault(
                countriesConfig.title,
                emptyList<String>()
            ) as List<String>).map { it.lowercase() }
        }
            ?: emptyList()
    }

    private fun isCountryAllowed(country: String, featureKey: FeatureKey): Boolean {
        val allowedCountries = getAllowedCountries(featureKey)
        // An empty list means no restriction. For example, a config listing "ES" becomes ["es"],
        // so "Es" matches and "FR" does not.
        return allowedCountries.isEmpty() || country.lowercase() in allowedCountries
    }

    suspend fun isStripeVsProcessOutEligible(
        country: String,
        descriptors: List<GatewayGroup>
    ): Boolean {
        // For each batch the country is checked before the toggle, so a batch that excludes the
        // country never queries isFeatureEnabled.
        return hasNoPurchases() &&
                hasProcessOutGateway(descriptors) &&
                featureKeys.any { featureKey ->
                    isCountryAllowed(country, featureKey) && experimentManager.isFeatureEnabled(featureKey)
                }
    }
}
