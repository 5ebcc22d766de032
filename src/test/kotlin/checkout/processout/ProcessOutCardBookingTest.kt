/*
 * Runs a saved-card booking end to end with Koin-provided objects against the test server. It
 * signs in, saves a session user, and creates a cart of two tickets for session 1001. It then
 * books twice. The first bookWithPaymentMethod call is expected to fail with ThreeDSRequiredError,
 * carrying the card now attached and an invoice that is not yet authorized. The invoice is then
 * accepted on the client, paid on the server, and authorized through
 * ProcessOutCardPaymentRepository with a real fragment, and the cart is booked again with the card
 * that authorize returns. The order is required: authorize needs the invoice from the first pass,
 * and the second booking needs authorize's card.
 */
package checkout.processout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.remote.api.CartApi
import app.search3.Parameters
import app.tags.NamedTagL
import app.threeds2.ThreeDsServiceFactory
import booking2.ItemToPurchase
import card.CardBrand
import checkout2.PaymentMethod2
import com.garvatro.threeds.Environment
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.feature.checkout.payment.domain.exception.ThreeDSRequiredError
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.login.model.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import processout.ProcessOutCardPaymentRepository
import sdkclient.ProcessOutClient
import session.SessionPreferences

/** A cart paid with a card saved at ProcessOut, through the PaymentBooker2 that the app's Koin modules make. */
@RunWith(RobolectricTestRunner::class)
class ProcessOutCardBookingTest {

    @After
    fun stopDependencyInjection() {
        // Stops the Koin context the application started, so the next test can start a fresh one.
        stopKoin()
    }

    @Test
    fun aSavedCardIsAttachedInvoicedAndBooksTheCartOnceItsInvoicePassesThreeDSecure() = runBlocking {
        val server = TestFeverApplication.server!!
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        koin.get<SessionPreferences>().saveUser(User().apply { id = "1"; email = "ana@example.com" })
        // One item of two tickets for session 1001; casting to Result.Success makes the test fail
        // at once if cart creation errors.
        val cartId = (koin.get<CartApi>().createCart(listOf(ItemToPurchase(Session(id = 1001, hasAvailableTickets = true), 2)), null, "app") as Result.Success).data.cartId
        val booker = koin.get<PaymentBooker2>()
        // isAttached = false is what makes the first pass attach the card before it makes the
        // invoice.
        val card = ProcessOutPaymentMethod.Card("pm-3", "pm-3", CardBrand.Mastercard, "4444", null, null, null, isAttached = false)

        // The first pass attaches the card to the cart and makes its invoice; booking waits for 3-D Secure.
        val firstPass = (booker.bookWithPaymentMethod(cartId, "EUR", "ES", null, card, false) as Result.Error).exception
        // The card pending 3-D Secure comes back inside the error, and its threeDSInfo carries the
        // invoice id used from here on.
        val pending = (firstPass as ThreeDSRequiredError).paymentMethod as ProcessOutPaymentMethod.Card
        val invoiceId = pending.threeDSInfo!!.invoiceId
        // Both flags are checked in one assertion: attached true, authorized false.
        assertEquals(true to false, pending.isAttached to pending.threeDSInfo!!.isAuthorized)
        // The server must hold exactly one transaction under the invoice id, recorded with the
        // card type.
        assertEquals("card", server.list("transactions").single { it["transaction_id"] == invoiceId }["payment_method_type"])

        // The summary's 3-D Secure step, once the provider accepts the invoice; then the cart is booked with it.
        koin.get<ProcessOutClient>().acceptInvoice(invoiceId)
        // Both the client-side acceptance and the server-side payment happen before authorize,
        // which relies on the invoice having passed.
        server.pay(invoiceId)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // authorize takes a fragment, so an empty one is added to a set-up activity under a tag,
        // with no view.
        val screen = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "summary").commitNow() }
        val plan = object : IPlan {
            override val id = 1L
            override val title = "Plan"
            override val shareUrl = ""
            // Reading dateRange throws, so the test fails if authorize ever reads the plan's
            // dates.
            override val dateRange: Parameters get() = error("not read")
        }
        val authorized = (koin.get<ProcessOutCardPaymentRepository>().authorize(screen, ClientTokenParams(cartId, "EUR", PaymentMethod2.Card), pending, 50.0, plan, "1001", null) as Result.Success).data
        // The second pass uses the card returned by authorize, not the pending one, and this time
        // must succeed with a ticket id.
        val booked = (booker.bookWithPaymentMethod(cartId, "EUR", "ES", null, authorized as ProcessOutPaymentMethod.Card, false) as Result.Success).data
        val ticket = server.list("tickets").single { it["id"] == booked.ticketId }
        // 2L matches the two tickets put in the cart.
        assertEquals(2L, ticket["num_tickets"])
        assertTrue(server.find("carts", cartId)?.get("booked") != null)
    }
}
