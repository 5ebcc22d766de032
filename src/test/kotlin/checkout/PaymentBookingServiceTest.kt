package checkout

import android.app.Application
import app.network.result.Result
import app.payment.repository.PaymentRepository
import app.payment.tokenization.AvailablePaymentMethodsInfo
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import checkout.payment.PaymentBookingService
import checkout2.BookResult
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.domain.model.BookResultError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentBookingServiceTest {

    /** Answers the booking result of a cart from [answers], one a call, the last one repeated. */
    private class Results(private vararg val answers: () -> kotlin.Result<BookResult>) : PaymentRepository {
        /**
         * Counts every getPaymentResult call, including the one whose answer ends the wait.
         */
        var calls = 0
        /**
         * Post-increment reads the count before bumping it. With two answers, the first call uses
         * index 0, the second uses index 1, and a third uses minOf(2, 1) = 1.
         */
        override suspend fun getPaymentResult(cartId: String) = answers[minOf(calls++, answers.size - 1)]()
        override suspend fun getAvailablePaymentMethodsInfoForPlan(cartId: String, planCountry: String) = TODO()
        override suspend fun createPaymentToken(
            paymentGatewayType: GatewayKind, paymentMethodType: PaymentMethod2, paymentToken: String, currency: String,
        ): Result<Unit> = TODO()
        override suspend fun createInstallmentPayment(
            cartId: String, paymentGatewayType: GatewayKind, paymentMethodType: PaymentMethod2, paymentIntentId: String,
            installmentPlan: InstallmentPlan, cardToken: String?,
        ): Result<Unit> = TODO()
        override suspend fun deletePaymentMethods(): Result<Unit> = TODO()
        override suspend fun getAvailablePaymentMethodsInfo(cartId: String): Result<AvailablePaymentMethodsInfo> = TODO()
        override suspend fun getInstallmentPlans(cartId: String): Result<List<InstallmentPlan>> = TODO()
        override suspend fun getBookResponse(cartId: String): Result<BookResponseDTO> = TODO()
    }

    private fun book(repository: Results) = runBlocking {
        PaymentBookingService(repository, Dispatchers.Unconfined).bookCart("cart-1")
    }

    @Test
    fun aBookingNotReadyYetIsAskedAgainUntilItIs() {
        val booked = BookResult(orderId = 7001, ticketId = 5001)
        // The first answer, NotAvailable, means the booking is not ready, so the service asks
        // again and receives the success on the second call.
        val repository = Results({ kotlin.Result.failure(BookResultError.NotAvailable) }, { kotlin.Result.success(booked) })

        assertEquals(booked, book(repository).getOrNull())
        assertEquals(2, repository.calls)
    }

    @Test
    fun aCancelledOrUnknownFailureEndsTheWaitAtOnce() {
        val cancelled = Results({ kotlin.Result.failure(BookResultError.Cancelled) })
        assertEquals(BookResultError.Cancelled, book(cancelled).exceptionOrNull())
        assertEquals(1, cancelled.calls)

        val unknown = Results({ kotlin.Result.failure(IllegalStateException("no such cart")) })
        // A failure that is not a BookResultError comes back as Generic, which the assertion
        // compares by equality with a new Generic().
        assertEquals(BookResultError.Generic(), book(unknown).exceptionOrNull())
        assertEquals(1, unknown.calls)
    }
}
