/*
 * Tests StripePaymentGateway built with a proxied CheckoutPaymentRepository on which any call
 * throws IllegalStateException("not called"). The Stripe account saved in GatewayAccountDataSource
 * for card payments is what the gateway needs to be built; with none for a method, construction
 * throws. Stripe.acceptPaymentIntent marks an intent accepted, after which the same confirmation
 * that failed succeeds. A second test maps provider exceptions to the card errors through
 * StripeExceptionMapper.
 */
package stripepayment

import app.checkout.stripe.CheckoutPaymentRepository
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import card.CardBrand
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import com.jalverex.fever.feature.checkout.stripe.data.exception.StripeNoPublishableKeyException
import com.jalverex.fever.feature.checkout.stripe.data.exception.StripePaymentConfirmationException
import com.stripe.android.Stripe
import com.stripe.android.exception.CardException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.GatewayType
import payment.PaymentMethodType
import payment.methods2.GatewayAccountDataSource
import unnamed.StripeExceptionMapper

/** A saved card's Stripe payment confirmed through the gateway with the account the started app keeps for card payments. */
@RunWith(RobolectricTestRunner::class)
class StripePaymentGatewayTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    private val card = PaymentSelection.Card("pm-1", brand = CardBrand.Visa, last4 = "4242", userDetails = null, isAttached = true)

    /**
     * The cart "cart-1" and EUR are fixed; only the payment method varies, and it decides which
     * saved account the gateway looks for.
     */
    private fun gateway(method: PaymentMethod2): StripePaymentGateway {
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckoutPaymentRepository::class.java)) { _, _, _ ->
            error("not called")
        } as CheckoutPaymentRepository
        return StripePaymentGateway(RuntimeEnvironment.getApplication(), service, ClientTokenParams("cart-1", "EUR", method))
    }

    @Test
    fun aCardPaymentIsConfirmedOnlyOnceTheProviderAcceptsItsIntent() = runBlocking {
        // Saved before the gateway is made; building first would throw as the Pix case below does.
        GlobalContext.get().get<GatewayAccountDataSource>()
            .saveAccount(GatewayType.STRIPE, PaymentMethodType.Card, AccountDTO("acct-eu", "3", "pk_test_eu", null))
        val gateway = gateway(PaymentMethod2.Card)

        // The intent isn't accepted yet, so confirmation returns an Error holding
        // StripePaymentConfirmationException.
        val unpaid = gateway.confirmWithPaymentMethodId(card, "pi_1_secret_a") as Result.Error
        assertTrue(unpaid.exception is StripePaymentConfirmationException)
        Stripe.acceptPaymentIntent("pi_1_secret_a")
        // The confirmed intent's id is the client secret's part before "_secret_": "pi_1_secret_a"
        // gives "pi_1".
        assertEquals("pi_1", (gateway.confirmWithPaymentMethodId(card, "pi_1_secret_a") as Result.Success).data.id)

        // No Stripe account is kept for Pix payments: the gateway can't be made.
        assertTrue(runCatching { gateway(PaymentMethod2.Pix) }.exceptionOrNull() is StripeNoPublishableKeyException)
    }

    @Test
    fun providerRefusalsBecomeTheCardErrorsTheUserIsShown() {
        // toPaymentError is an extension declared inside StripeExceptionMapper, so it is called
        // within with.
        fun map(e: Exception) = with(StripeExceptionMapper) { e.toPaymentError() }
        // The decline code picks the error: "insufficient_funds" maps to InsufficientFunds, while
        // another decline code such as "do_not_honor" maps to the generic card error.
        assertTrue(map(CardException("Declined", "card_declined", "insufficient_funds")) is FeverCardPaymentError.InsufficientFunds)
        assertTrue(map(CardException("Declined", "card_declined", "do_not_honor")) is FeverCardPaymentError.GenericErrorCard)
        // Here the code "incorrect_cvc" decides the error, with no decline code at all.
        assertTrue(map(CardException("Bad CVC", "incorrect_cvc", null)) is FeverCardPaymentError.InvalidCvc)
        // An exception that isn't Stripe's still maps, with the error code "Unknown error code".
        assertEquals("Unknown error code", map(IllegalStateException("offline")).errorCode)
    }
}
