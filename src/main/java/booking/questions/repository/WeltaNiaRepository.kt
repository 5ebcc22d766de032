/*
 * Declares suspending operations that load booking questions by cart or by order and submit
 * answers, with each result wrapped in Result.
 */
package booking.questions.repository

import app.network.result.Result
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import com.jalverex.fever.weltania.data.model.WeltaNiaAnswersResponse

interface WeltaNiaRepository {
    suspend fun getWeltaNia(cartId: String): Result<List<BookingQuestion>>

    suspend fun getWeltaNiaPerOrder(orderId: Long): Result<List<BookingQuestion>>

    suspend fun saveAnswersPerOrder(orderId: Long, answersPerOrder: List<BookingQuestionAnswer>): Result<Unit>

    /**
     * Answers are sent as one order-level list plus one list per ticket, together with the ticket
     * count.
     */
    suspend fun sendAnswers(
        cartId: String,
        ticketCount: Int,
        answersPerOrder: List<BookingQuestionAnswer>,
        answersPerTicket: List<List<BookingQuestionAnswer>>
    ): Result<WeltaNiaAnswersResponse>
}
