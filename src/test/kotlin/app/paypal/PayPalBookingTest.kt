/*
 * Books a cart with a PayPal account saved at Braintree, against the app's test server. The test
 * stores an access token, adds a saved PayPal method to user 1 and creates a cart for session 1001
 * through `CartApi`. `BraintreePayPalUseCase` then fetches the saved method, and the Koin-bound
 * `PaymentStrategy` books it twice: first as fetched, which is refused, and then with a nonce
 * prepared through `PaymentApiV2` and marked paid on the server.
 */
package app.paypal

import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.remote.api.CartApi
import app.tags.NamedTagL
import booking2.ItemToPurchase
import braintree.BraintreePaymentMethod
import checkout2.PaymentMethod2
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.feature.checkout.braintree.data.model.PreparePaymentMethodBodyDTO
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import com.jalverex.fever.login.model.User
import component.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** Booking a cart with a PayPal account saved at Braintree, through the PaymentStrategy the started app binds. */
@RunWith(RobolectricTestRunner::class)
class PayPalBookingTest {

    /**
     * Stops Koin so the next test's app can start its own container.
     */
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    /** A saved PayPal account books the cart only once Braintree has taken the nonce made for it; unpaid, nothing is booked. */
    @Test
    fun aSavedPaypalAccountBooksTheCartOnceItsNonceIsPaid() = runBlocking {
        val koin = GlobalContext.get()
        val server = TestFeverApplication.server!!
        // The token from `signIn(1)` is stored before any API call below.
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        // The cast to `MutableList<Any?>` is unchecked, so `+=` appends to the server's own list
        // for user 1.
        @Suppress("UNCHECKED_CAST")
        (server.find("users", 1)!!["payment_methods"] as MutableList<Any?>) +=
            mutableMapOf("id" to "pp-1", "type" to "paypal", "gateway" to "braintree", "email" to "ana@example.com", "payer_id" to "PAYER1")
        // The cast to `Result.Success` throws if cart creation failed, so later steps always have
        // a real cart id.
        val cartId = (koin.get<CartApi>().createCart(listOf(ItemToPurchase(Session(id = 1001, hasAvailableTickets = true), 1)), null, "app") as Result.Success).data.cartId

        val saved = (BraintreePayPalUseCase(koin.get(), koin.get()).fetchPaymentMethods(ClientTokenParams(cartId, "EUR", PaymentMethod2.PayPal)) as Result.Success).data.single()
        // The fetched method carries no nonce (`null`), which is why the first booking is refused.
        assertEquals(BraintreePaymentMethod.PayPal("pp-1", null, "ana@example.com"), saved)

        val strategy = koin.get<PaymentStrategy>()
        // Booking without a nonce gives a `Result.Error` with response code 402, and the server
        // cart's `booked` entry stays null.
        assertEquals(402, (strategy.book(cartId, null, saved) as Result.Error).exception?.responseCode)
        assertEquals(null, server.find("carts", cartId)!!["booked"])

        // `nonce!!` fails the test if the server prepares no nonce. `server.pay` must mark this
        // nonce paid before the second booking.
        val nonce = koin.get<PaymentApiV2>().preparePaymentMethod("braintree", "pp-1", PreparePaymentMethodBodyDTO("EUR")).nonce!!
        server.pay(nonce)
        // `copy` keeps the id and email and only sets the nonce.
        val booked = strategy.book(cartId, null, saved.copy(nonce = nonce))
        // The returned order id must equal the one in the server's booked record.
        assertEquals((server.find("carts", cartId)!!["booked"] as Map<*, *>)["order_id"], (booked as Result.Success).data.orderId)
    }
}
