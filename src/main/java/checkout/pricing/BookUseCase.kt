/*
 * Fetches the booking response for the cart's id and maps it to a booking summary. Only the listed
 * status becomes a CancelledError failure; any other outcome, including other errors, returns
 * Success.
 */
package checkout.pricing

import app.booking.model.BookingInfo
import app.network.result.Result
import checkout2.BookResult
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.domain.exception.CancelledError
import app.payment.repository.PaymentRepository
import purchaseflow.mapping.toBookSummary

class BookUseCase(
    private val paymentRepository: PaymentRepository,
) {

    suspend fun book(info: BookingInfo): Result<BookResult?> {
        val bookResponse = paymentRepository.getBookResponse(info.shoppingCart.cartId)

        // Status code 832 is reported as a cancelled booking
        if (bookResponse is Result.Error && bookResponse.exception?.error?.statusCode == 832) {
            return Result.Error<BookResult>(exception = CancelledError())
        }

        // A non-success result leaves response null, so the caller gets Success(null) rather than
        // an Error.
        val response = (bookResponse as? Result.Success<BookResponseDTO>)?.unwrap()
        return Result.Success<BookResult?>(response?.toBookSummary())
    }
}
