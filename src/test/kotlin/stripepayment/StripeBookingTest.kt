package stripepayment

import app.checkout.booking.BookingCoordinator
import app.checkout.stripe.CheckoutPaymentRepository
import app.network.result.Result
import app.payments.selection.PaymentSelection
import app.remote.api.CartApi
import app.tags.NamedTagL
import booking2.ItemToPurchase
import captcha.CaptchaHandler
import captcha.CaptchaTokenProvider
import card.CardBrand
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.login.model.User
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
import com.jalverex.fever.feature.checkout.stripe.data.exception.StripePaymentConfirmationException
import com.stripe.android.Stripe
import component.AppComponent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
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
import payment.methods2.GatewayAccountDataSource
import payment.tracking.PaymentEventListener
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** A card booking through Stripe with the user's saved card, as the started app binds it (own class: the network is one per JVM). */
@RunWith(RobolectricTestRunner::class)
class StripeBookingTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    private val card = PaymentSelection.Card("pm-1", brand = CardBrand.Visa, last4 = "4242", userDetails = null, isAttached = true)

    /** The started app lists the user's saved Stripe cards and books a cart with one only once its payment intent is paid. */
    @Test
    fun aSavedStripeCardBooksTheCartOnceItsIntentIsPaid() = runBlocking {
        val koin = GlobalContext.get()
        val server = TestFeverApplication.server!!
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        koin.get<GatewayAccountDataSource>()
            .saveAccount(GatewayType.STRIPE, PaymentMethodType.Card, AccountDTO("acct-eu", "3", "pk_test_eu", null))
        // The booking's tracking and captcha are handed in by screens that are not in the build yet.
        loadKoinModules(module {
            factory { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentEventListener::class.java)) { _, _, _ -> null } as PaymentEventListener }
            factory { CaptchaHandler(object : CaptchaTokenProvider {
                override suspend fun fetchToken(captchaAction: captchamodel.CaptchaAction) = kotlin.Result.failure<String>(IllegalStateException("no captcha"))
            }) }
        })
        val cartId = (koin.get<CartApi>().createCart(listOf(ItemToPurchase(Session(id = 1001, hasAvailableTickets = true), 1)), null, "app") as Result.Success).data.cartId

        val saved = (koin.get<CheckoutPaymentRepository>().getPaymentMethods(null, "EUR") as Result.Success).data
        assertEquals(listOf(card), saved)
        assertTrue(koin.get<CheckoutPaymentRepository>().attachPaymentMethod("pm-1", cartId, null, null) is Result.Success)

        val booking = koin.get<BookingCoordinator>()
        // Unpaid at the provider: the booking stops at the intent's confirmation.
        assertTrue((booking.book(cartId, "EUR", null, card, false) as Result.Error).exception is StripePaymentConfirmationException)
        val intent = server.list("transactions").last { it["cart_id"] == cartId && it["client_secret"] != null }
        Stripe.acceptPaymentIntent(intent["client_secret"] as String)
        server.pay(intent["transaction_id"] as String)
        val booked = booking.book(cartId, "EUR", null, card.copy(paymentIntentId = intent["transaction_id"] as String), false)
        assertEquals((server.find("carts", cartId)!!["booked"] as Map<*, *>)["order_id"], (booked as Result.Success).data.orderId)
    }
}
