package tickets

import app.network.result.Result
import checkout2.BraintreeBookingParams
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.FreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO

/** The purchase flow's remote calls on a cart: discarding it and booking it through a gateway. */
interface TicketRepository {
    suspend fun cancelShoppingCart(cartId: String): Result<Unit>

    suspend fun bookFree(cartId: String, body: FreeBookBodyDTO): Result<BookResponseDTO>

    /** gatewayAccountVersion is the version of the gateway account the payment was made with. */
    suspend fun bookWithBraintree(cartId: String, gatewayAccountVersion: String?, body: BraintreeBookingParams): Result<BookResponseDTO>

    suspend fun bookWithStripe(cartId: String, gatewayAccountVersion: String?, body: StripeBookBodyDTO): Result<BookResponseDTO>

    suspend fun bookWithProcessOut(cartId: String, gatewayAccountVersion: String?, body: ProcessOutBookBodyDTO): Result<BookResponseDTO>
}
