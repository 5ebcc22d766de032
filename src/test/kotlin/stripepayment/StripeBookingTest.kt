package stripepayment

import app.checkout.booking.BookingApi
import app.checkout.booking.BookingCoordinator
import app.checkout.booking.GetCardsUseCase
import app.checkout.stripe.CheckoutPaymentRepository
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import app.remote.api.CartApi
import app.tags.NamedTagL
import booking2.ItemToPurchase
import card.CardBrand
import checkout.CheckoutService
import checkout.payment2.PaymentCheckoutUseCase
import checkout2.PaymentMethod2
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.feature.checkout.google.domain.model.PaymentDataRequiredError
import com.jalverex.fever.feature.checkout.klarna.domain.exception.KlarnaControlledError
import com.jalverex.fever.login.model.User
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
import com.jalverex.fever.feature.checkout.recaptcha.domain.model.CaptchaGenerationException
import com.jalverex.fever.feature.checkout.stripe.data.exception.StripePaymentConfirmationException
import com.jalverex.fever.feature.checkout.stripeelements.domain.exception.StripeElementsRequiredConfirm
import com.stripe.android.Stripe
import component.AppComponent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import payment.GatewayType
import payment.PaymentMethodType
import payment.klarna.KlarnaData
import payment.methods2.GatewayAccountDataSource
import payment.tracking.PaymentEventListener
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** Bookings through Stripe (a saved card, Klarna, Google Pay), as the started app binds them (own class: the network is one per JVM). */
@RunWith(RobolectricTestRunner::class)
class StripeBookingTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    private val card = PaymentSelection.Card("pm-1", brand = CardBrand.Visa, last4 = "4242", userDetails = null, isAttached = true)

    private val koin get() = GlobalContext.get()
    private val server get() = TestFeverApplication.server!!

    /** A signed-in user with an email, the Stripe account for the method kept as the payment methods' answer gives it, and a cart. */
    private suspend fun signedInCart(method: PaymentMethodType): String {
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        koin.get<GatewayAccountDataSource>().saveAccount(GatewayType.STRIPE, method, AccountDTO("acct-eu", "3", "pk_test_eu", null))
        // The booking's tracking is handed in by the analytics part, which is not in the build yet.
        loadKoinModules(module {
            factory { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentEventListener::class.java)) { _, _, _ -> null } as PaymentEventListener }
        })
        return (koin.get<CartApi>().createCart(listOf(ItemToPurchase(Session(id = 1001, hasAvailableTickets = true), 1)), null, "app") as Result.Success).data.cartId
    }

    /** The started app lists the user's saved Stripe cards and books a cart with one only once its payment intent is paid. */
    @Test
    fun aSavedStripeCardBooksTheCartOnceItsIntentIsPaid() = runBlocking {
        val cartId = signedInCart(PaymentMethodType.Card)

        val saved = (koin.get<GetCardsUseCase>().getCards(ClientTokenParams(cartId, "EUR", PaymentMethod2.Card)) as Result.Success).data
        assertEquals(listOf(card), saved)
        assertTrue(koin.get<CheckoutPaymentRepository>().attachPaymentMethod("pm-1", cartId, null, null) is Result.Success)

        val booking = koin.get<BookingCoordinator>()
        // A call the server protects needs a reCAPTCHA token first; with none to be had, nothing is asked of the server.
        assertTrue((booking.book(cartId, "EUR", null, card, true) as Result.Error).exception is CaptchaGenerationException)
        assertTrue(server.list("transactions").none { it["cart_id"] == cartId && it["client_secret"] != null })
        // Unpaid at the provider: the booking stops at the intent's confirmation.
        assertTrue((booking.book(cartId, "EUR", null, card, false) as Result.Error).exception is StripePaymentConfirmationException)
        val intent = server.list("transactions").last { it["cart_id"] == cartId && it["client_secret"] != null }
        Stripe.acceptPaymentIntent(intent["client_secret"] as String)
        server.pay(intent["transaction_id"] as String)
        val booked = booking.book(cartId, "EUR", null, card.copy(paymentIntentId = intent["transaction_id"] as String), false)
        assertEquals((server.find("carts", cartId)!!["booked"] as Map<*, *>)["order_id"], (booked as Result.Success).data.orderId)
    }

    /** Klarna never books at once: the buyer confirms a payment intent made for the cart, with their email and the plan's country. */
    @Test
    fun klarnaHandsBackItsIntentForTheBuyerToConfirm() = runBlocking {
        val cartId = signedInCart(PaymentMethodType.Klarna)
        val klarna = koin.get<PaymentCheckoutUseCase>()
        // A typed email wins even when blank, so no intent is made.
        val noEmail = klarna.processKlarnaPayment(cartId, "EUR", "ES", PaymentSelection.Klarna(typedEmail = " "), false) as Result.Error
        assertTrue(noEmail.exception is KlarnaControlledError.KlarnaRequiredEmailError)
        assertTrue(server.list("transactions").none { it["cart_id"] == cartId })

        val confirm = (klarna.processKlarnaPayment(cartId, "EUR", "ES", PaymentSelection.Klarna(), false) as Result.Error).exception
        val data = (confirm as KlarnaControlledError.KlarnaRequiredConfirmError).klarnaData
        assertEquals(KlarnaData.BillingDetails("ana@example.com", "ES"), data.billingDetails)
        assertEquals(server.list("transactions").single { it["cart_id"] == cartId }["client_secret"], data.clientSecret)
    }

    /** Google Pay without the buyer's payment data yet: the started app hands back the request to collect it for the cart's total. */
    @Test
    fun googlePayAsksForThePaymentDataBeforeAnyIntent() = runBlocking {
        val cartId = signedInCart(PaymentMethodType.GooglePay)
        val result = koin.get<CheckoutService>().book("EUR", cartId, "ES", PaymentSelection.GooglePay(null), null, 19.99, false)
        val asked = (result as Result.Error).exception as PaymentDataRequiredError
        assertEquals("19.99", JSONObject(asked.paymentDataRequest.toJson()).getJSONObject("transactionInfo").getString("totalPrice"))
        assertTrue(server.list("transactions").none { it["cart_id"] == cartId })
    }

    /** A payment element (a method type the app knows only by its id) hands back the cart's intent for the buyer to confirm. */
    @Test
    fun aStripePaymentElementHandsBackItsIntentForTheBuyerToConfirm() = runBlocking {
        val cartId = signedInCart(PaymentMethodType.UnknownPaymentMethodType("ideal"))
        val element = PaymentSelection.StripePaymentElement("iDEAL", null, "ideal", null)
        val result = koin.get<BookingApi>().book(cartId, "EUR", "NL", 19.99, null, null, element, false) as Result.Error
        val intent = server.list("transactions").single { it["cart_id"] == cartId }
        assertEquals("ideal", intent["payment_method_type"])
        assertEquals(intent["client_secret"], (result.exception as StripeElementsRequiredConfirm).paymentIntent.clientSecret)
    }
}
