/*
 * Implements WeltaNiaApi by forwarding each call to BookingQuestionsService, so its results and
 * failures come from that service.
 */
package app.weltania

import app.network.result.Result
import app.network.result.mapSuspend
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import bookingservice.BookingQuestionsService

class WeltaNiaApiImpl(private val service: BookingQuestionsService) :
    WeltaNiaApi {
    override suspend fun getWeltaNia(cartId: String): Result<List<BookingQuestion>> {
        return service.getWeltaNia(cartId)
    }

    override suspend fun getWeltaNiaPerOrder(orderId: Long): Result<List<BookingQuestion>> {
        return service.getWeltaNiaPerOrder(orderId)
    }

    override suspend fun saveAnswersPerOrder(
        orderId: Long,
        answersPerOrder: List<BookingQuestionAnswer>
    ): Result<Unit> {
        // A save here goes through the service's postAnswersPerOrder call.
        return service.postAnswersPerOrder(orderId, answersPerOrder)
    }

    override suspend fun submitCart(
        cartId: String,
        ticketCount: Int,
        answersPerOrder: List<BookingQuestionAnswer>,
        answersPerTicket: List<List<BookingQuestionAnswer>>
    ): Result<String> {
        // Posts the cart id, ticket count and both answer sets in one service call.
        return service.postAnswers(
            cartId,
            ticketCount,
            answersPerOrder,
            answersPerTicket
        ).mapSuspend {
            it.cartId
        }
    }

}
