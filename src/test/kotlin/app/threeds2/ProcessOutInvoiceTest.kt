/*
 * Signs user 1 in at the test application's server, gets a ProcessOut manager for cart cart-1 from
 * Koin, and checks the invoices it asks the server for. requestPayment with a saved card yields a
 * transaction id that the server records as a card payment. createInvoice succeeds for payment
 * method pm-3 and fails with a user error for pm-1.
 */
package app.threeds2

import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.tags.NamedTagL
import card.CardBrand
import checkout2.PaymentMethod2
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The ProcessOut invoices of a cart, asked of the API server stand-in through the manager the app's Koin module makes. */
@RunWith(RobolectricTestRunner::class)
class ProcessOutInvoiceTest {

    /**
     * Koin's global context outlives the test, so it is stopped here and the next test's
     * application can start its own.
     */
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun theApiServerMakesInvoicesForTheCartAndForCardsSavedAtProcessOutOnly() = runBlocking {
        val server = TestFeverApplication.server!!
        // Stores user 1's access token from the server under the access-token key of the store
        // that Koin binds to NamedTagL.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val repository = GlobalContext.get().get<ProcessOutManagerFactory>().create(ClientTokenParams("cart-1", "EUR", PaymentMethod2.Card))
        val card = ProcessOutPaymentMethod.Card("card_1", "card_1", CardBrand.Visa, "4242", null, null, null, isAttached = true)

        // The cast to Success throws if the call failed, and that fails the test.
        val invoice = (repository.requestPayment(card, captchaToken = null) as Result.Success).data
        assertEquals("card", server.list("transactions").single { it["transaction_id"] == invoice }["payment_method_type"])
        assertTrue((repository.createInvoice("cart-1", "pm-3", null) as Result.Success).data.startsWith("iv_"))
        val unsaved = (repository.createInvoice("cart-1", "pm-1", null) as Result.Error).exception
        assertEquals("The payment method is not saved for processout", unsaved?.error?.userError)
    }
}
