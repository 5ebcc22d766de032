/*
 * Gives the card brands for a typed card number. Short numbers and gateways without the brand
 * selector use regex detection; otherwise brands come from a store keyed by the number's prefix.
 */
package payment.methods2

import app.checkout.mapping.toBrandModel
import app.support.KeyValueStore
import checkout.eligibility.PaymentGatewayFeatureMap
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import card.CardBrand
import app.payment.tokenization.CardBrandSpec

class CheckoutSessionStore(
    private val cache: KeyValueStore<String, List<CardBrand>>,
    private val cardBrandSelectorFeatureChecker: PaymentGatewayFeatureMap
) {
    private fun getCachedBrands(cardNumber: String): List<CardBrand>? {
        return cache[toCacheKey(cardNumber)]
    }

    /**
     * Numbers shorter than 8 characters are used whole, so "411111" and "4111111" map to different
     * keys.
     */
    private fun toCacheKey(cardNumber: String): String {
        // Cache key is the first 8 digits of the card number
        return cardNumber.take(8)
    }

    fun getCardBrands(cardNumber: String, gateway: PaymentGateway): List<CardBrand>? {
        // Under 6 characters, or with the selector off for this gateway, the cache is never read.
        return if (cardNumber.length < 6 || !cardBrandSelectorFeatureChecker.isEnabled(gateway)) {
            // these card brands are detected using their regexes
            CardBrandSpec.all().firstOrNull { it.pattern?.matcher(cardNumber)?.matches() == true }?.let {
                listOf(it.toBrandModel())
            } ?: listOf(CardBrand.UnknownScheme)
        } else {
            // This is null until cacheCardBrands has stored brands for the same 8-character
            // prefix.
            getCachedBrands(cardNumber)
        }
    }

    fun cacheCardBrands(cardNumber: String, cardBrands: List<CardBrand>) {
        cache[toCacheKey(cardNumber)] = cardBrands
    }
}
