/*
 * Declares suspend operations that load booking questions for a cart or an order, save answers for
 * an order, and submit a cart's answers, each wrapping its outcome in Result.
 */
package app.weltania

import app.network.result.Result
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer

interface WeltaNiaApi {

    suspend fun getWeltaNia(cartId: String) : Result<List<BookingQuestion>>

    suspend fun getWeltaNiaPerOrder(orderId: Long) : Result<List<BookingQuestion>>

    suspend fun saveAnswersPerOrder(
        orderId: Long,
        answersPerOrder: List<BookingQuestionAnswer>
    ) : Result<Unit>

    /**
     * Takes per-order answers as one list and per-ticket answers as a list of lists, together with
     * the ticket count.
     */
    suspend fun submitCart(
        cartId: String,
        ticketCount: Int,
        answersPerOrder: List<BookingQuestionAnswer>,
        answersPerTicket: List<List<BookingQuestionAnswer>>
    ) : Result<String>
}
