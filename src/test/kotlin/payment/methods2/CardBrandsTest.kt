/*
 * Checks card brand detection and card logo resolution, both built from a hand-made
 * ExperimentManager. CheckoutSessionStore detects brands from a number prefix and a gateway. It
 * either matches them locally or returns what was cached for the number's first eight digits. The
 * logo resolver reads a country's schemes from the remote configuration when the logos toggle is
 * on, and from the default country table otherwise.
 */
package payment.methods2

import android.app.Application
import app.control.Control
import app.control.Toggle
import app.control.Variable
import app.payment.tokenization.CardScheme
import app.support.HashMapStore
import card.CardBrand
import checkout.eligibility.PaymentGatewayFeatureMap
import checkout.payment.CardPaymentMethodLogosResolver
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import config.ConfigResponse
import experiment.ExperimentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.checkout.CountryRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardBrandsTest {

    /** Feature flags as the remote configuration would give them: the enabled toggles and their variables. */
    private class Flags(val enabled: Set<String>, val config: Map<String, Any>? = null) : ExperimentManager {
        /**
         * A toggle counts as enabled when its title is in the set; the plan id is ignored.
         */
        override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = featureKey.title in enabled
        /**
         * Every variable asked for gets the same ConfigResponse, wrapping the whole map, or null
         * when no map was given.
         */
        override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = config?.let { ConfigResponse(it) }
        override fun getExperimentVariation(experimentKey: Control) = ""
    }

    @Test
    fun shortNumbersAndGatewaysWithoutTheSelectorAreMatchedLocallyElseTheCacheAnswers() {
        // An in-memory store in which only the Stripe card brand selector toggle is on.
        val store = CheckoutSessionStore(
            HashMapStore(),
            PaymentGatewayFeatureMap(Flags(setOf("CHKT_ANDROID_STRIPE_CARD_BRAND_SELECTOR_FEATURE"))),
        )
        val stripe = PaymentGateway.Stripe()
        // A four-digit prefix on Stripe is still matched locally: "4111" gives Visa, and "9999"
        // gives the unknown scheme.
        assertEquals(listOf(CardBrand.Visa), store.getCardBrands("4111", stripe))
        assertEquals(listOf(CardBrand.UnknownScheme), store.getCardBrands("9999", stripe))
        // ProcessOut lacks the selector toggle, so even a full 15-digit number is matched locally.
        assertEquals(listOf(CardBrand.Amex), store.getCardBrands("371449635398431", PaymentGateway.ProcessOut()))

        // A ten-digit number on Stripe is neither matched locally nor cached yet, so the result is
        // null.
        assertNull(store.getCardBrands("4970100000", stripe))
        // Numbers sharing their first eight digits share the schemes found for one of them.
        store.cacheCardBrands("4970100000", listOf(CardBrand.Visa, CardBrand.CartesBancaires))
        // "4970100099" and "4970100000" share the prefix "49701000".
        assertEquals(listOf(CardBrand.Visa, CardBrand.CartesBancaires), store.getCardBrands("4970100099", stripe))
    }

    @Test
    fun cardLogosComeFromTheRemoteConfigurationOrElseFromTheCountryTable() = runBlocking {
        // Builds a fresh resolver chain whose checkout repository reads the given flags.
        fun logos(flags: Flags) = CardPaymentMethodLogosResolver(
            CountryRepositoryImpl(DefaultCardBrandsProvider(), CheckoutPaymentRepository(flags)),
        )
        // Card appears twice and Other("x") once, yet the expected lists hold one block of card
        // schemes and a single PAYPAL.
        val methods = listOf(PaymentMethod2.Card, PaymentMethod2.PayPal, PaymentMethod2.Card, PaymentMethod2.Other("x"))

        // With no toggle on, "ES" takes its five schemes from the country table, then PAYPAL.
        assertEquals(
            listOf(CardScheme.VISA, CardScheme.MASTERCARD, CardScheme.AMEX, CardScheme.DCI, CardScheme.JCB, CardScheme.PAYPAL),
            logos(Flags(emptySet())).resolveCardLogos("ES", methods),
        )
        // The config is keyed by lowercase country code, with a "default" entry.
        val remote = Flags(setOf("ANDROID_PAYMENT_METHOD_LOGOS_V2"), mapOf("br" to listOf("elo", "visa", "bogus"), "default" to listOf("mada")))
        // "BR" reads the "br" entry: "elo" and "visa" map to schemes, "bogus" is dropped, and
        // PAYPAL follows.
        assertEquals(listOf(CardScheme.ELO, CardScheme.VISA, CardScheme.PAYPAL), logos(remote).resolveCardLogos("BR", methods))
        // "SA" has no entry of its own, so the "default" list gives MADA; there is no PayPal
        // because only Card is offered.
        assertEquals(listOf(CardScheme.MADA), logos(remote).resolveCardLogos("SA", listOf(PaymentMethod2.Card)))
    }
}
