/*
 * Runs a card booking through the started app against the test server, then reads the purchase
 * attempt that the Mixpanel client recorded. The test signs in, saves a user and a Stripe card
 * gateway account, and waits for the purchase flow to post a payment summary. It then marks the
 * tickets reserved on the tracker and books with a card whose confirmation fails. The recorded
 * attempt is expected to carry the reserved plan and cart ids, so the reservation is made before
 * the booking.
 */
package checkout

import analytics5.MixpanelTracker
import analytics6.PurchaseTracker
import android.os.Looper
import app.checkout.booking.BookingCoordinator
import app.checkout.stripe.CheckoutPaymentRepository
import app.di5.CheckoutInjector
import app.payments.selection.PaymentSelection
import app.plan.booking.PurchaseFlowViewModel
import app.search3.Parameters
import app.tags.NamedTagL
import booking2.BookingData
import booking2.ItemToPurchase
import card.CardBrand
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
import com.jalverex.fever.feature.checkout.stripe.data.exception.StripePaymentConfirmationException
import com.jalverex.fever.login.model.User
import com.mixpanel.android.mpmetrics.MixpanelAPI
import component.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.network.result.Result
import payment.GatewayType
import payment.PaymentMethodType
import payment.methods2.GatewayAccountDataSource
import payment.tracking.PaymentEventListener
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The started app's payment steps report to the checkout's one purchase tracker, which stamps its events with the reserved booking. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTrackingJobTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun aFailedCardConfirmationIsTrackedAsAFailedAttemptOfTheReservedBooking() = runBlocking {
        val koin = GlobalContext.get()
        val server = TestFeverApplication.server!!
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }
        koin.get<GatewayAccountDataSource>().saveAccount(GatewayType.STRIPE, PaymentMethodType.Card, AccountDTO("acct-eu", "3", "pk_test_eu", null))

        val flow = PurchaseFlowViewModel("plan", object : Parameters { override val params = emptyMap<String, Any?>() })
        flow.startBooking(BookingData(plan = Plan(id = 101), itemsToPurchase = mutableListOf(ItemToPurchase(Session(id = 1001, hasAvailableTickets = true), 2))), null)
        var event = flow.paymentSummaryEventState.value
        // This loop idles the main looper and sleeps 10 ms up to 500 times, about five seconds,
        // until the flow posts its payment summary. If none appears, the !! below fails.
        repeat(500) { if (event == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); event = flow.paymentSummaryEventState.value } }
        val bookingInfo = event!!.peekContent().bookingInfo
        val cartId = bookingInfo.shoppingCart.cartId

        // The payment steps get the same tracker that the checkout's screens record the booking in.
        val tracker = koin.get<PaymentEventListener>()
        // Asserting the same instance ensures that events sent through the injected listener use
        // whatever state was set on the checkout's tracker.
        assertSame(CheckoutInjector.instance.purchaseTracker(), tracker)
        (tracker as PurchaseTracker).trackTicketsReserved(bookingInfo)

        val card = PaymentSelection.Card("pm-1", brand = CardBrand.Visa, last4 = "4242", userDetails = null, isAttached = true)
        // Attaching the card to the cart first ensures that the booking fails at confirmation
        // rather than at attachment.
        assertTrue(koin.get<CheckoutPaymentRepository>().attachPaymentMethod("pm-1", cartId, null, null) is Result.Success)
        val failed = koin.get<BookingCoordinator>().book(cartId, "EUR", null, card, false) as Result.Error
        assertTrue(failed.exception is StripePaymentConfirmationException)

        // The tracker's private mixpanelApi field is read by reflection to reach the client whose
        // trackedEvents are checked.
        val mixpanel = MixpanelTracker::class.java.getDeclaredField("mixpanelApi").apply { isAccessible = true }.get(koin.get<MixpanelTracker>()) as MixpanelAPI
        // Taking the last purchase_attempt picks the newest one if several were recorded, and
        // second is its property map.
        val attempt = mixpanel.trackedEvents.last { it.first == "purchase_attempt" }.second
        // The failed confirmation is expected to report attempt_result ko and fail_reason confirm,
        // along with plan 101 and the reserved cart id.
        assertEquals(listOf("ko", "confirm", "101", cartId), listOf("attempt_result", "fail_reason", "plan_id", "cart_id").map { attempt[it] })
    }
}
