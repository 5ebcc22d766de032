/*
 * Works out which card brands to offer for a card number. It looks the brands up in the repository
 * for the gateway and moves the gateway's default preferred schemes to the front. When the
 * brand-selector check rejects that many brands, it cuts the list down to a single brand. The
 * result is mapped to brand specs and is never empty.
 */
package checkout.payment

import app.checkout.mapping.toBrand
import payment.cards.repository.CardRepository
import card.CardBrand
import app.payment.tokenization.CardBrandSpec
import checkout.eligibility.MainCardBrandSelectorChecker
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

class CardSchemeProviderImpl(
    private val cardBrandRepository: CardRepository,
    private val mainCardBrandSelectorFeatureChecker: MainCardBrandSelectorChecker,
) : CardSchemeProvider {

    override suspend fun getCardSchemes(
        cardNumber: String,
        gateway: PaymentGateway,
    ): List<CardBrandSpec> {
        // Only ProcessOut and Stripe carry defaults; with null, the sort leaves the repository
        // order unchanged.
        val defaultPreferredSchemes = when (gateway) {
            is PaymentGateway.ProcessOut -> gateway.defaultPreferredSchemes
            is PaymentGateway.Stripe -> gateway.defaultPreferredSchemes
            is PaymentGateway.Braintree,
            is PaymentGateway.Free,
            is PaymentGateway.PayU,
            is PaymentGateway.PhonePe,
            is PaymentGateway.Jalvenex, -> null
        }

        val cardSchemes = cardBrandRepository.lookupCardInfo(
            cardNumber = cardNumber,
            gateway = gateway,
        )

        val allowedSchemes = getAllowedSchemes(
            schemes = cardSchemes.sortSchemes(defaultPreferredSchemes),
            defaultPreferredSchemes = defaultPreferredSchemes,
        )

        // An empty scheme list maps to a single Unknown entry, so callers always get at least one
        // brand.
        return allowedSchemes
            .map { it.toBrand() }
            .takeIf { it.isNotEmpty() }
            ?: listOf(CardBrandSpec.Unknown)
    }

    // Puts the preferred schemes first
    private fun List<CardBrand>.sortSchemes(preferredSchemes: List<CardBrand>?): List<CardBrand> {
        // sortedWith is stable, so for example [A, B, C] with preferred [C] becomes [C, A, B].
        return sortedWith(
            Comparator<CardBrand> { scheme1, scheme2 ->
                compareValues(
                    preferredSchemes?.contains(scheme2) == true,
                    preferredSchemes?.contains(scheme1) == true,
                )
            },
        )
    }

    /**
     * When the main card brand selector is not enabled for the received schemes and there are several of them,
     * keeps only one: the second if any of them is a default preferred scheme, otherwise the first
     */
    private fun getAllowedSchemes(
        schemes: List<CardBrand>,
        defaultPreferredSchemes: List<CardBrand>?,
    ): List<CardBrand> {
        // The check receives the count after sorting; a list of zero or one scheme is always
        // returned as is.
        if (!mainCardBrandSelectorFeatureChecker.isEnabledForBrands(schemes.size)) {
            if (schemes.size > 1) {
                val selectedCardBrand =
                    if (defaultPreferredSchemes?.let { schemes.intersect(it.toSet()) }.isNullOrEmpty()) {
                        // Reached when the defaults are null or share no brand with the schemes,
                        // for example for gateways whose defaults are null.
                        schemes[0]
                    } else {
                        schemes[1]
                    }
                return listOf(selectedCardBrand)
            }
        }
        return schemes
    }
}
