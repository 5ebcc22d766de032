/*
 * Checks, through the app's Koin graph and its in-process test server, that
 * PaymentMethodsInfoSource returns the payable methods for a cart. The test signs in, adds a
 * youth-culture voucher card type to the server's payment_method_types, and expects the list to
 * come back as BonoJoven followed by PayPal.
 */
package checkout.payment

import app.network.result.Result
import app.tags.NamedTagL
import checkout2.PaymentMethod2
import com.jalverex.fever.TestFeverApplication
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

/** The methods a cart can be paid with, as the app's Koin hands them to the add-payment-method screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsInteractorTest {
    @After
    fun stop() {
        // Stops the global Koin context that the application started, so the next test's
        // application can start its own.
        stopKoin()
    }

    @Test
    fun aBonoJovenOfferTurnsTheCardIntoBonoJoven() = runBlocking {
        val koin = GlobalContext.get()
        val server = TestFeverApplication.server!!
        // Stores user 1's token in the named prefs store, so the server calls are made as a
        // signed-in user.
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        server.list("payment_method_types").add(
            mutableMapOf("type" to "card_youth_culture_voucher", "gateways" to listOf("stripe"), "currencies" to listOf("EUR")),
        )

        val methods = koin.get<PaymentMethodsInfoSource>().fetchAvailableMethods("cart-1", "ES")

        // The comparison is on the exact list, order included: the voucher-backed card must
        // surface as BonoJoven, ahead of PayPal.
        assertEquals(listOf(PaymentMethod2.BonoJoven, PaymentMethod2.PayPal), (methods as Result.Success).data.map { it.type })
    }
}
