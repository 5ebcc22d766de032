/*
 * Drives each payment flow that opens its own activity from a Koin-resolved resolver to its final
 * Result.Error, and checks which exception each flow ends with. payThroughScreen starts the
 * suspending call on the main dispatcher and takes the activity start recorded on the host's
 * shadow. It builds that activity from the same intent, lets the caller act on it, and then
 * returns its result code and intent to the host so the suspended call can finish. Koin is only
 * read through GlobalContext here and never started, so it must already be running when a test
 * begins.
 */
package payment

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import checkout2.PaymentMethod2
import com.calnedor.sdk.api.model.response.POGatewayConfiguration
import com.google.android.gms.wallet.PaymentDataRequest
import com.jalverex.fever.feature.checkout.google.domain.model.GooglePayCancelledException
import com.jalverex.fever.feature.checkout.google.ui.GooglePayResolver
import com.jalverex.fever.feature.checkout.klarna.presentation.exception.KlarnaException
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
import com.jalverex.fever.feature.checkout.processout.domain.model.BaseAPMError
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import klarna.presentation.KlarnaResolver
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.klarna.KlarnaData
import payment.methods2.GatewayAccountDataSource
import processout.ProcessOutApmResolver

/** Paying with a method that opens its own screen: each screen reaches its provider's stand-in and the payment ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class AlternativePaymentScreensTest {
    @After
    fun stop() {
        // Stops Koin after each test so the next test starts from a new global context.
        stopKoin()
    }

    /**
     * This is a getter, so each use reads whichever Koin context is current.
     */
    private val koin get() = GlobalContext.get()
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The fragment is attached with commitNow, so it already belongs to the host when a resolver
     * receives it. Activities it starts for a result are recorded on the host's shadow.
     */
    private val summary = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "summary").commitNow() }

    /** Starts [pay] as the payment screen would, runs the screen it opens and hands its answer back. */
    private fun <T> payThroughScreen(screen: Class<out Activity>, answer: (Activity) -> Unit = {}, pay: suspend () -> T): T {
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val paid: Deferred<T> = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { pay() }
        // Reading the next started activity consumes it. If pay() started nothing, this is null
        // and the next line throws.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component!!.className)
        // Not made visible: the screens' spinners would keep the looper busy.
        val opened = Robolectric.buildActivity(screen, started.intent).create().start().resume().get()
        // Runs the work the screen posted to the main looper before the answer step and the
        // isFinishing check.
        shadowOf(Looper.getMainLooper()).idle()
        answer(opened)
        assertTrue(opened.isFinishing)
        // The host's shadow matches the result to the original intent and delivers the code and
        // data the opened screen set before finishing.
        shadowOf(host).receiveResult(started.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        // Lets the coroutine, which resumes on Dispatchers.Main, run to completion.
        shadowOf(Looper.getMainLooper()).idle()
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return paid.getCompleted()
    }

    @Test
    fun aProcessOutAlternativeMethodComesBackCancelled() {
        val bancontact = ProcessOutPaymentMethod.AlternativePaymentMethod.Bancontact(POGatewayConfiguration("gway_1"), null, "iv_1", "Bancontact", null)
        val result = payThroughScreen(com.jalverex.fever.feature.checkout.processout.ui.ProcessOutAPMActivity::class.java) {
            // Resolving with this method and redirect URL is expected to end in APMCancelledError
            // inside a Result.Error. The cast throws if the result is a success.
            koin.get<ProcessOutApmResolver>().resolve(summary, bancontact, "https://pay.example/iv_1")
        }
        assertTrue((result as Result.Error).exception is BaseAPMError.APMCancelledError)
    }

    @Test
    fun aKlarnaPaymentIsRefusedWithTheProvidersMessage() {
        // An account is saved for the STRIPE gateway and the Klarna method through the data source
        // the app resolves from Koin, before the resolver runs.
        koin.get<GatewayAccountDataSource>()
            .saveAccount(GatewayType.STRIPE, PaymentMethodType.Klarna, AccountDTO("acct-eu", "3", "pk_test_eu", null))
        val data = KlarnaData("pi_2_secret_b", KlarnaData.BillingDetails("ana@example.com", "ES"), ClientTokenParams("cart-1", "EUR", PaymentMethod2.Klarna))
        val result = payThroughScreen(com.jalverex.fever.feature.checkout.klarna.ui.KlarnaActivity::class.java) {
            koin.get<KlarnaResolver>().resolve(summary, PaymentSelection.Klarna(), data)
        }
        val refused = (result as Result.Error).exception
        assertTrue(refused is KlarnaException.KlarnaGeneralException)
        // The thrown error wraps the provider's message as its cause. Both values are nullable,
        // hence the non-null assertions.
        assertEquals("Klarna pay error: no payment provider", refused!!.cause!!.message)
    }

    @Test
    fun theGooglePaySheetComesBackCancelled() {
        // Play services is not here: its payment sheet answers as the user's cancel.
        val sheetCancelled = { screen: Activity -> shadowOf(screen).callOnActivityResult(3, Activity.RESULT_CANCELED, null) }
        val result = payThroughScreen(com.jalverex.fever.feature.checkout.google.ui.GooglePayActivity::class.java, sheetCancelled) {
            // An empty JSON object is enough to build the request that opens the screen.
            koin.get<GooglePayResolver>().requestPayment(summary, PaymentSelection.GooglePay(null), PaymentDataRequest.fromJson("{}"))
        }
        assertTrue((result as Result.Error).exception is GooglePayCancelledException)
    }
}
