/*
 * Drives a card payment's 3-D Secure step through ProcessOut, with the Koin-provided client told
 * which invoices to accept. The first test calls authorizeWith3DS directly. An accepted invoice
 * with a redirect shows the challenge page, and following its return link completes the step; an
 * invoice that was never accepted fails as a declined card. The second test goes through
 * ProcessOutCardPaymentRepository.authorize, which marks an accepted card as authorized, or fails
 * with ConfirmShouldSkipBookError when the card allows auto-capture.
 */
package app.threeds2

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.search3.Parameters
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import com.jalverex.fever.feature.checkout.payment.domain.exception.ConfirmShouldSkipBookError
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import java.lang.reflect.Proxy
import payment.tracking.PaymentEventListener
import processout.ProcessOutCardPaymentRepository
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.threeds.model.PO3DSRedirect
import card.CardBrand
import checkout2.PaymentMethod2
import com.garvatro.threeds.Environment
import com.jalverex.fever.feature.checkout.payment.domain.exception.FeverCardPaymentError
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.jalverex.fever.followLink
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdkclient.ProcessOutClient

/** A card payment's 3-D Secure step through the ProcessOut manager that the app's Koin module makes for a checkout. */
@RunWith(RobolectricTestRunner::class)
class ProcessOutPaymentTest {

    /**
     * Stops the Koin context started with the test application, so the next test can start its
     * own.
     */
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun anAcceptedInvoicePassesItsChallengeAndAnyOtherIsDeclinedAsACardError() = runBlocking {
        val koin = GlobalContext.get()
        val repository = koin.get<ProcessOutManagerFactory>().create(ClientTokenParams("cart-1", "EUR", PaymentMethod2.Card))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val threeDS = ThreeDsServiceFactory(Environment.SANDBOX).createService(activity)
        val card = ProcessOutPaymentMethod.Card("card_1", "card_1", CardBrand.Visa, "4242", null, null, null, isAttached = true)

        koin.get<ProcessOutClient>().acceptInvoice("iv_1", PO3DSRedirect(URL("https://acs.test/challenge")))
        // UNDISPATCHED runs the call at once on this thread until it first suspends, so the
        // challenge page is already on screen at the next line. A plain async would not start
        // before await, and the content frame would still be empty.
        val authorized = async(start = CoroutineStart.UNDISPATCHED) { repository.authorizeWith3DS("iv_1", card, threeDS, false) }
        val page = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://acs.test/challenge", shadowOf(page).lastLoadedUrl)
        // Following the return URL with its token resumes the suspended call.
        page.followLink("https://acs.test/return?token=gway_req_1")
        assertEquals(Result.Success(Unit), authorized.await())

        // iv_2 was never accepted, so the call returns a declined-card error without waiting on a
        // page.
        val declined = (repository.authorizeWith3DS("iv_2", card, threeDS, false) as Result.Error).exception
        assertEquals("card.declined", (declined as FeverCardPaymentError.GenericErrorCard).errorCode)
    }

    @Test
    fun theCheckoutMarksAnAuthorizedCardAndSkipsBookingForAnAutoCapturedOne() = runBlocking {
        val koin = GlobalContext.get()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so it is already in the activity when
        // authorize receives it.
        val screen = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "summary").commitNow() }
        // A dynamic proxy answers every PaymentEventListener call with null.
        val tracking = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentEventListener::class.java)) { _, _, _ -> null } as PaymentEventListener
        val authorizer = ProcessOutCardPaymentRepository(koin.get(), ThreeDsServiceFactory(Environment.SANDBOX), tracking)
        val plan = object : IPlan {
            override val id = 1L
            override val title = "Plan"
            override val shareUrl = ""
            // Throws if read, so the test also fails should authorize read the date range.
            override val dateRange: Parameters get() = error("not read")
        }
        val params = ClientTokenParams("cart-1", "EUR", PaymentMethod2.Card)
        val card = ProcessOutPaymentMethod.Card("card_1", "card_1", CardBrand.Visa, "4242",
            ProcessOutPaymentMethod.Card.ThreeDSInfo(false, "iv_3"), null, null, isAttached = true)
        // Both invoices are accepted with no redirect given, so authorize finishes without any
        // challenge page.
        koin.get<ProcessOutClient>().acceptInvoice("iv_3")
        koin.get<ProcessOutClient>().acceptInvoice("iv_4")

        val authorized = authorizer.authorize(screen, params, card, 10.0, plan, "session-1", null)
        assertEquals(true, ((authorized as Result.Success).data as ProcessOutPaymentMethod.Card).threeDSInfo?.isAuthorized)
        // The same card on accepted invoice iv_4, but allowing auto-capture. authorize then fails
        // with ConfirmShouldSkipBookError instead of returning the card.
        val autoCaptured = card.copy(threeDSInfo = ProcessOutPaymentMethod.Card.ThreeDSInfo(false, "iv_4"), actions = listOf(PaymentAction.AllowAutoCapture))
        assertTrue((authorizer.authorize(screen, params, autoCaptured, 10.0, plan, "session-1", null) as Result.Error).exception is ConfirmShouldSkipBookError)
    }
}
