/*
 * Checks the gates that decide whether a payment method may be offered for a given gateway and
 * country. Each gate reads a Flags fake, and PaymentMethodEligibility also reads the buyer's
 * purchase count through a Profile fake. The tests change Flags.on in the middle of a test and
 * expect the next isAllowed call to follow. That means the gates must read toggles on every call,
 * not once when they are built. Country codes are expected to match regardless of case, both in
 * the configured lists and in the argument passed.
 */
package checkout.eligibility

import android.app.Application
import app.network.result.Result
import app.payment.tokenization.GatewayGroup
import city.City2
import city2.CityRepository
import com.jalverex.fever.login.model.User
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import app.control.Control
import app.control.Toggle
import app.control.Variable
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import config.ConfigResponse
import experiment.ExperimentManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodGatesTest {

    /** Answers the toggles listed as on, and the countries configured per toggle. */
    private class Flags(val on: MutableSet<String> = mutableSetOf(), val countries: Map<String, List<String>> = emptyMap()) :
        ExperimentManager {
        /**
         * planId is ignored, so a toggle is on exactly when its title is in the shared set `on`;
         * adding or clearing titles flips the gate for the next call.
         */
        override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = featureKey.title in on
        /**
         * Answers null when the toggle has no country list. Otherwise it wraps the list in a
         * ConfigResponse keyed by the variable's title, so any variable asked of that toggle gets
         * the same list.
         */
        override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? =
            countries[featureKey.title]?.let { ConfigResponse(mapOf(featureVariable.title to it)) }
        override fun getExperimentVariation(experimentKey: Control) = ""
    }

    private val processOut = PaymentGateway.ProcessOut()
    private val stripe = PaymentGateway.Stripe()
    /**
     * Only this gateway carries the UseStripeElements action in its extra data; the plain `stripe`
     * has none, which is what StripeElementGate is expected to tell apart.
     */
    private val stripeWithElements =
        PaymentGateway.Stripe(extraData = PaymentGateway.ExtraData(actions = listOf(PaymentAction.UseStripeElements)))

    @Test
    fun mercadoPagoWalletOnProcessOutNeedsAnEnabledBatchListingTheCountry() {
        // The batch title is used twice: as the toggle that is switched on and as the key of its
        // country list.
        val batch = ProcessOutWalletGate.WalletBatchKey.MercadoPagoWalletBatch3.title
        // The list holds "AR" and "mx" while the calls below pass "ar" and "MX", so matching must
        // ignore case on both sides.
        val flags = Flags(mutableSetOf(batch), mapOf(batch to listOf("AR", "mx")))
        val gate = ProcessOutWalletGate(flags)

        assertTrue(gate.isAllowed(PaymentMethod2.MercadoPagoWallet, processOut, "ar"))
        assertTrue(gate.isAllowed(PaymentMethod2.MercadoPagoWallet, processOut, "MX"))
        // ES is not in the batch's list, so even with the batch on the wallet is refused there.
        assertFalse(gate.isAllowed(PaymentMethod2.MercadoPagoWallet, processOut, "ES"))
        // Other gateways and other methods are not gated.
        assertTrue(gate.isAllowed(PaymentMethod2.MercadoPagoWallet, stripe, "ES"))
        // Card is not gated, so it passes on processOut even for a country outside the list.
        assertTrue(gate.isAllowed(PaymentMethod2.Card, processOut, "ES"))

        // Clearing `on` turns the batch off while its country list stays configured, so the list
        // alone must not open the gate.
        flags.on.clear()
        assertFalse(gate.isAllowed(PaymentMethod2.MercadoPagoWallet, processOut, "AR"))
    }

    @Test
    fun koreanWalletsOnProcessOutFollowTheirToggle() {
        val flags = Flags()
        // No toggle is on here, so only ungated combinations pass at first.
        val gate = KcpButtonsChecker(flags)

        assertFalse(gate.isAllowed(PaymentMethod2.KakaoPay, processOut, "KR"))
        // The same wallet on a non-ProcessOut gateway passes without the toggle, and so does Card
        // on ProcessOut.
        assertTrue(gate.isAllowed(PaymentMethod2.KakaoPay, stripe, "KR"))
        assertTrue(gate.isAllowed(PaymentMethod2.Card, processOut, "KR"))

        // Once the toggle is on, NaverPay passes as well as KakaoPay would, so one toggle covers
        // more than one wallet.
        flags.on += KcpButtonsChecker.KCPButtons.title
        assertTrue(gate.isAllowed(PaymentMethod2.NaverPay, processOut, "KR"))
    }

    @Test
    fun stripeOnlyMethodsNeedElementsAndAnEnabledChecker() {
        val flags = Flags()
        // StripeElementGate takes a list of checkers; here BlikP24Eligibility is the only one.
        val gate = StripeElementGate(listOf(BlikP24Eligibility(flags)))

        // Blik in Poland is off while its toggle is.
        assertFalse(gate.isAllowed(PaymentMethod2.Other("blik"), stripeWithElements, "PL"))
        // No country list is configured for BlikP24PL, so the test expects the toggle alone to
        // allow blik in "pl".
        flags.on += BlikP24Eligibility.BlikP24PL.title
        assertTrue(gate.isAllowed(PaymentMethod2.Other("blik"), stripeWithElements, "pl"))
        // Without Stripe Elements no such method can be paid, whatever the checkers say.
        assertFalse(gate.isAllowed(PaymentMethod2.Other("blik"), stripe, "PL"))
        // A method no checker supports only needs Elements.
        assertTrue(gate.isAllowed(PaymentMethod2.Other("ideal"), stripeWithElements, "NL"))
        // Card is not one of the gated methods, so it passes even on a gateway without Elements.
        assertTrue(gate.isAllowed(PaymentMethod2.Card, stripe, "PL"))
    }

    /** Answers the user's purchase count (null: not known), as the profile call does. */
    private class Profile(purchases: Int?) : CityRepository {
        /**
         * Builds the User from JSON with Moshi's reflective Kotlin adapter. With a count, e.g. 0,
         * the JSON is {"purchases_number":0}; with null it is an empty object, so the count stays
         * unset. fromJson's nullable result is forced with `!!`.
         */
        private val user = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(User::class.java)
            .fromJson(purchases?.let { """{"purchases_number":$it}""" } ?: "{}")!!
        /**
         * Only this call carries data; the other two members answer an error or null.
         */
        override suspend fun fetchCityList(): Result<User> = Result.Success(user)
        override suspend fun setCityForUser(userId: String, cityId: String): Result<City2> = Result.Error()
        override fun getCityByUrl(url: String): User? = null
    }

    @Test
    fun aFirstCardPurchaseOnProcessOutFollowsTheStripeBatchesOfItsCountry() = runBlocking {
        // The same batch-key pattern as the wallet gate: the toggle is on and its country list
        // holds only ES.
        val batch = PaymentMethodEligibility.FeatureKey.StripeVsProcessOutBatch2.title
        val flags = Flags(mutableSetOf(batch), mapOf(batch to listOf("ES")))
        // A single card group offering both gateways; the tests below show that its ProcessOut
        // member is what qualifies it.
        val cards = listOf(GatewayGroup(PaymentMethod2.Card, listOf(stripe, processOut)))
        val newBuyer = PaymentMethodEligibility(flags, Profile(0))

        // With 0 purchases, "es" matches the configured ES and the group has ProcessOut, so the
        // buyer is eligible; FR is not listed and is refused.
        assertTrue(newBuyer.isStripeVsProcessOutEligible("es", cards))
        assertFalse(newBuyer.isStripeVsProcessOutEligible("FR", cards))
        // Only a card group with a ProcessOut gateway counts.
        assertFalse(newBuyer.isStripeVsProcessOutEligible("ES", listOf(GatewayGroup(PaymentMethod2.Card, listOf(stripe)))))
        // A returning buyer, or one whose purchases are not known, is not eligible.
        assertFalse(PaymentMethodEligibility(flags, Profile(2)).isStripeVsProcessOutEligible("ES", cards))
        // A count of 2 and an unknown count (the empty JSON) are both refused, so only a known
        // zero count qualifies.
        assertFalse(PaymentMethodEligibility(flags, Profile(null)).isStripeVsProcessOutEligible("ES", cards))
    }
}
