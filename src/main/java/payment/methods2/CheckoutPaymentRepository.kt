/*
 * Builds the card brand list for a country from remote experiment config. The config maps country
 * codes to brand names, and the names are then matched against the known PaymentBrandDto values.
 */
package payment.methods2

import checkout.eligibility.PaymentLogos as PaymentLogosFeature
import config.ConfigResponse
import experiment.ExperimentManager
import payments.PaymentBrandDto

class CheckoutPaymentRepository(
    private val experimentManager: ExperimentManager
) : CardBrandsProvider {
    private fun getRemoteBrands(country: String): List<PaymentBrandDto> {
        // When the payment-logos feature is off, no brands are returned at all.
        if (!experimentManager.isFeatureEnabled(PaymentLogosFeature)) return emptyList()
        val logosCountriesParams = PaymentLogosFeature.LogosCountriesParams()
        val config = experimentManager.getFeatureVariable(PaymentLogosFeature, logosCountriesParams) as? ConfigResponse
        // Country entry first, then the fallback country's entry
        return (
            config?.params?.let {
                // The country is lowercased for the lookup but the fallback key is used as given;
                // a value that is not a list gives an empty result.
                it[country.lowercase()] ?: it[logosCountriesParams.fallbackCountry]
            } as? List<String>
            )
            ?.mapNotNull { brand -> PaymentBrandDto.findByName(brand) }
            .orEmpty()
    }

    /**
     * Intersecting with the known entries drops duplicates and keeps the remote order, so VISA,
     * VISA, AMEX gives VISA, AMEX.
     */
    override suspend fun getCardBrands(country: String): List<PaymentBrandDto> = (
        getRemoteBrands(country)
            .intersect(PaymentBrandDto.entries)
        ).toList()
}
