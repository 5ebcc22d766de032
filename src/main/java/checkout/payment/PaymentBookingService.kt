/*
 * Polls the payment repository for a cart's booking result until it succeeds, fails with a final
 * error or runs out of time. bookCart runs on the injected coroutine context inside a timeout and
 * requests the result again every three seconds while the error is retryable. Whatever is thrown
 * is then mapped to a BookResultError inside the returned Result.
 */
package checkout.payment

import app.tags.CoroutineContextTag as CoroutineContextQualifier
import checkout2.BookResult
import com.jalverex.fever.feature.checkout.payment.domain.model.BookResultError
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.withTimeout
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import app.payment.repository.PaymentRepository
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration

/**
 * The default arguments resolve from Koin's global context, so Koin must be started before this is
 * constructed without arguments.
 */
class PaymentBookingService(
    private val paymentRepository: PaymentRepository = GlobalContext.get().get(),
    private val coroutineContext: CoroutineContext = GlobalContext.get().get(CoroutineContextQualifier),
) {
    private val retryDelay: Duration = 3.seconds

    /**
     * With the 15-minute default and a 3-second delay, at most 300 delays fit before the timeout
     * fires.
     */
    suspend fun bookCart(cartId: String, timeOut: Duration = 15.minutes): Result<BookResult> {
        return runCatching {
            withContext(coroutineContext) {
                withTimeout(timeOut.toJavaDuration()) {
                    // A cancelled coroutine is reported as a Generic error rather than polling.
                    if (!isActive) {
                        throw BookResultError.Generic()
                    }
                    var bookResult = paymentRepository.getPaymentResult(cartId)
                    while (bookResult.isFailure) {
                        // Cancelled, Generic and Timeout end the loop by throwing, while
                        // NotAvailable and other BookResultError subtypes lead to another attempt.
                        bookResult.onFailure { error ->
                            when (error as? BookResultError) {
                                BookResultError.Cancelled,
                                is BookResultError.Generic,
                                BookResultError.Timeout -> throw error

                                // Any other booking error is retried after a delay.
                                BookResultError.NotAvailable -> {}
                                // A failure that is not a BookResultError stops polling as a
                                // Generic error.
                                null -> throw BookResultError.Generic()
                                else -> {}
                            }
                        }
                        delay(retryDelay)
                        if (!isActive) {
                            throw BookResultError.Generic()
                        }
                        bookResult = paymentRepository.getPaymentResult(cartId)
                    }
                    bookResult.getOrThrow()
                }
            }
        }.let { result ->
            val error = result.exceptionOrNull()
            // runCatching also catches the TimeoutCancellationException from withTimeout, which
            // becomes BookResultError.Timeout; any other non-booking exception becomes Generic.
            if (error != null) {
                Result.failure(
                    when (error) {
                        is BookResultError -> error
                        is TimeoutCancellationException -> BookResultError.Timeout
                        else -> BookResultError.Generic()
                    },
                )
            } else {
                result
            }
        }
    }
}
