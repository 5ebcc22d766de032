/*
 * Pays carts through PaymentRouterUseCase against the test application's server, using a
 * PayUPaymentRepository built from the app's Koin container. The lazily built repository signs in
 * user 1 and stores the token before creating the API. The router shares that repository, a proxy
 * listener that records every call, and a captcha handler whose provider always fails. Tests read
 * failures by unwrapping Result.Error. They then check the recorded calls, the server's
 * "transactions" list and the cards offered per gateway.
 */
package payu

import api.ApiClient
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.payment3.GetPaymentMethodsUseCase
import checkout.processout.ProcessOutPaymentOptionSource
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import payment.cards.GetCardsUseCase
import app.payment.tokenization.PaymentMethod
import app.tags.NamedTagL
import captcha.CaptchaHandler
import captcha.CaptchaTokenProvider
import captchamodel.CaptchaAction
import card.CardBrand
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.jalverex.fever.feature.checkout.payu.domain.exception.PayUError
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import network.NetworkModuleAuthHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentRepositoryImpl
import payment.methods2.PreferencesGatewayAccountStore
import payment.payu.PayUPaymentRepository
import payment.tracking.PaymentEventListener
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import retrofit2.Retrofit

/** A cart paid through PayU by the started app: the payment is created and confirmed at the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PayUPaymentTest {
    /**
     * The `!!` requires the test application to have started the server.
     */
    private val server = TestFeverApplication.server!!
    /**
     * Each listener call is kept as its method name plus its arguments, in call order.
     */
    private val tracked = mutableListOf<Pair<String, List<Any?>>>()

    private val repository by lazy {
        val koin = GlobalContext.get()
        // The access token of signed-in user 1 is stored before the API is created.
        val prefs = koin.get<PrefsStore>(NamedTagL).apply { putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1)) }
        val api = koin.get<Retrofit>(NetworkModuleAuthHolder).create(PaymentApiV2::class.java)
        PayUPaymentRepository(PaymentRepositoryImpl(api), ApiClient(RuntimeEnvironment.getApplication()), PreferencesGatewayAccountStore(prefs))
    }

    private val router: PurchaseUseCase by lazy {
        // The proxy implements every PaymentEventListener method by recording the call and
        // returning null; a call with no arguments records an empty list.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentEventListener::class.java)) { _, method, args ->
            tracked += method.name to args.orEmpty().toList(); null
        } as PaymentEventListener
        // Token fetching always fails, so any booking that requires a captcha cannot get one.
        val captcha = CaptchaHandler(object : CaptchaTokenProvider {
            override suspend fun fetchToken(captchaAction: CaptchaAction) = kotlin.Result.failure<String>(IllegalStateException("no captcha here"))
        })
        PaymentRouterUseCase(PayUUpiPurchaseUseCase(repository, listener, captcha), PayUBookingUseCaseImpl(repository, listener, captcha))
    }

    @After
    fun stopDependencyInjection() {
        // Stops the container the app started, so the next test begins with a fresh one.
        stopKoin()
    }

    /**
     * A Visa card ending "1111" whose id is the given token; every other detail is null or false.
     */
    private fun card(token: String) = PayUPaymentMethod.Card(token, CardBrand.Visa, "1111", null, null, null, null, null, null, false)

    /**
     * Casts to Result.Error; a success throws ClassCastException, which fails the test.
     */
    private fun state(result: Result<*>) = (result as Result.Error).exception

    @Test
    fun aSavedCardIsSentToPayUToAuthoriseAndAnUnsavedOneFails() = runBlocking {
        val confirmation = state(router.book("cart-1", card("pm-2"), isCaptchaRequired = false)) as PayUError.ConfirmationRequired
        // The payment id is read from the only setPaymentId call; `single` throws if there are
        // none or several.
        val paymentId = tracked.single { it.first == "setPaymentId" }.second.single() as String
        // The expected redirect is the server base, then "payu/authorize/", the payment id, and
        // the URL-encoded app callback.
        assertEquals(server.baseUrl() + "payu/authorize/$paymentId?redirect=com.jalverex.fever%3A%2F%2Fpayment%2Fpayu%2Fcallback", confirmation.redirectionUrl)

        // The Stripe card is not saved at PayU: the confirmation fails and is tracked as such.
        assertEquals("The card is not saved for PayU", state(router.book("cart-1", card("pm-1"), false))?.error?.userError)
        // The final recorded call must be onRequestError, with "CONFIRM" as its second argument.
        assertTrue(tracked.last().first == "onRequestError" && tracked.last().second[1].toString() == "CONFIRM")
    }

    @Test
    fun upiAsksForTheUserAddressFirstAndPayUChecksIt() = runBlocking {
        val upi = PayUPaymentMethod.Upi("UPI", null, listOf(PaymentAction.RequiredFields(listOf("vpa"))))
        // The transaction count is taken before any UPI booking.
        val payments = server.list("transactions").size
        // A UPI method that requires "vpa" but has no user details stops at UserInfoRequired, and
        // the server's count is unchanged.
        assertTrue(state(router.book("cart-1", upi, false)) is PayUError.UserInfoRequired)
        assertEquals(payments, server.list("transactions").size)

        // Builds copies of the UPI method carrying the given address as its user details.
        val withAddress = { vpa: String -> upi.copy(userDetails = PaymentMethod.UserDetails(vpa, "VPA", userDetailsRequiredInBooking = false)) }
        assertTrue(state(router.book("cart-1", withAddress("ana@upi"), false)) is PayUError.ConfirmationRequired)
        // The server rejects "ana", which has no "@upi" part, and returns its user error.
        val failed = state(router.book("cart-1", withAddress("ana"), false)) as PayUError.PurchaseFailed
        assertEquals("The UPI address is not valid", failed.feverError?.userError)
        // A captcha that can't be had fails the purchase before a payment is created.
        assertTrue(state(router.book("cart-1", withAddress("ana@upi"), true)) is PayUError.PurchaseFailed)
        // Two new transactions, from the bookings with "ana@upi" and "ana".
        assertEquals(payments + 2, server.list("transactions").size)
    }

    @Test
    fun theCardsOfferedForAPayUGatewayAreTheUsersSavedPayUCards() = runBlocking {
        // Returns a proxy whose every call throws, so the test fails if the PayU path uses these
        // sources.
        fun <T> unused(type: Class<T>) = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> error("not called") })
        val cards = GetCardsUseCase(
            app.checkout.booking.GetCardsUseCase(GlobalContext.get().get()), unused(ProcessOutPaymentOptionSource::class.java),
            PaymentMethodsProviderImpl(repository), unused(GetPaymentMethodsUseCase::class.java),
        )
        val params = ClientTokenParams("cart-1", "EUR", PaymentMethod2.Card)
        // For PayU only card "pm-2" ending "1111" is offered; "pm-1" is not.
        assertEquals(listOf("pm-2" to "1111"), cards(params, PaymentGateway.PayU(), null)!!.map { (it as PaymentMethod).id to it.displayName2 })
        // A Braintree gateway is offered no cards.
        assertEquals(emptyList<Any>(), cards(params, PaymentGateway.Braintree(), null))
    }
}
