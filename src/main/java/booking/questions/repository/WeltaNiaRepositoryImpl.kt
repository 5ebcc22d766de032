/*
 * Implements the repository by passing each call to WeltaNiaApi through BaseService helpers that
 * run on the IO dispatcher and wrap outcomes in Result. Question loads either return the API
 * payload as is or reduce it to its per-order list, while answer calls first build a
 * WeltaNiaAnswersBody.
 */
package booking.questions.repository

import app.network.result.Result
import app.network.result.map
import app.network.service.BaseService
import component.AppComponent
import com.jalverex.fever.weltania.data.api.WeltaNiaApi
import com.jalverex.fever.weltania.data.model.BookingQuestion
import com.jalverex.fever.weltania.data.model.BookingQuestionAnswer
import com.jalverex.fever.weltania.data.model.WeltaNiaAnswersBody
import com.jalverex.fever.weltania.data.model.WeltaNiaAnswersResponse
import coroutines.IoCoroutineDispatcher

/**
 * Uses the AppComponent IO dispatcher when no dispatcher is passed in.
 */
class WeltaNiaRepositoryImpl(
    private val api: WeltaNiaApi,
    private val ioDispatcher: IoCoroutineDispatcher = AppComponent.get().ioDispatcher()
) : WeltaNiaRepository, BaseService() {
    override suspend fun getWeltaNia(cartId: String): Result<List<BookingQuestion>> =
        apiCall(ioDispatcher) { api.getWeltaNia(cartId) }

    /**
     * Keeps only the perOrder field of the fetched response.
     */
    override suspend fun getWeltaNiaPerOrder(orderId: Long): Result<List<BookingQuestion>> =
        apiCall(ioDispatcher) {
            api.getWeltaNiaPerOrder(orderId)
        }.map { it.perOrder }

    override suspend fun saveAnswersPerOrder(orderId: Long, answersPerOrder: List<BookingQuestionAnswer>): Result<Unit> =
        apiCallEmptyResponse(ioDispatcher) {
            api.saveWeltaNiaAnswersPerOrder(
                orderId = orderId,
                weltaNiaAnswersBody = WeltaNiaAnswersBody(answersPerOrder = answersPerOrder)
            )
        }

    override suspend fun sendAnswers(
        cartId: String,
        ticketCount: Int,
        answersPerOrder: List<BookingQuestionAnswer>,
        answersPerTicket: List<List<BookingQuestionAnswer>>
    ): Result<WeltaNiaAnswersResponse> {
        // Unlike the per-order save, this body also carries ticketCount and the per-ticket
        // answers.
        val body = WeltaNiaAnswersBody(
            ticketCount = ticketCount,
            answersPerOrder = answersPerOrder,
            answersPerTicket = answersPerTicket
        )
        return apiCall(ioDispatcher) {
            api.sendWeltaNiaAnswers(
                cartId = cartId,
                weltaNiaAnswersBody = body
            )
        }
    }
}
