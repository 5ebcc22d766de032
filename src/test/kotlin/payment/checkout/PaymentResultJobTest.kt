/*
 * Uses the global Koin graph, which must already be running, and the server held by
 * TestFeverApplication to follow a cart through PaymentBookingService. bookCart fails with
 * BookResultError.Generic before the cart is booked. After a payment token is requested, the
 * server marks the transaction paid and the cart is booked through JalvenexApi, and bookCart then
 * returns the same order and ticket ids as the booking call.
 */
package payment.checkout

import app.tags.NamedTagL
import checkout.payment.PaymentBookingService
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.feature.checkout.jalvenex.data.api.JalvenexApi
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexBookBodyDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexCreatePaymentIntentBodyDTO
import com.jalverex.fever.feature.checkout.payment.domain.model.BookResultError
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
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import retrofit2.Retrofit

/** The started app waits for a paid cart's booking through its payment repository and the API. */
@RunWith(RobolectricTestRunner::class)
class PaymentResultJobTest {

    @After
    fun stopDependencyInjection() {
        // Stops Koin after the test so the next test can start it again.
        stopKoin()
    }

    @Test
    fun theBookingOfACartIsFetchedOnceItIsBooked() = runBlocking {
        // Throws right away if the application has no server.
        val server = TestFeverApplication.server!!
        // The token is stored before any request, so every call below goes out signed in.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val booking = GlobalContext.get().get<PaymentBookingService>()
        // A cart not booked yet is unknown to the booking results.
        assertTrue(booking.bookCart("cart-1").exceptionOrNull() is BookResultError.Generic)

        // The Retrofit instance bound under NetworkModuleAuthHolder builds the checkout API.
        val checkout = GlobalContext.get().get<Retrofit>(NetworkModuleAuthHolder).create(JalvenexApi::class.java)
        val transaction = checkout.getPaymentToken(null, "cart-1", body = JalvenexCreatePaymentIntentBodyDTO("card", null)).transactionId
        // Only a paid transaction is then used for the booking call.
        server.pay(transaction)
        val booked = checkout.book(null, "1", "cart-1", bookingBody = JalvenexBookBodyDTO("cart-1", transaction, "ext", "card"))

        // getOrThrow fails the test if the booked cart is still not found.
        val result = booking.bookCart("cart-1").getOrThrow()
        // Comparing pairs checks both ids in a single assertion.
        assertEquals(booked.orderId to booked.ticketId, result.orderId to result.ticketId)
    }
}
