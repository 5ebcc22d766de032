/*
 * Suspending purchase-flow contract: add items to a cart, prepare a booking for a cart id, and
 * attend a session by ticket number, each answered through Result.
 */
package app.api

import app.network.result.Result
import booking2.ItemToPurchase
import com.jalverex.fever.data.model.purchase_flow.responses.AttendSessionResponse
import com.jalverex.fever.data.model.purchase_flow.responses.CartResponse
import com.jalverex.fever.data.model.purchase_flow.responses.PrepareBookResponse

interface PurchaseFlowApi2 {

    /**
     * The star projection lets one list mix ItemToPurchase values of any type argument; token and
     * channel may be null.
     */
    suspend fun addToCart(
        itemsToPurchase: List<ItemToPurchase<*>>,
        token: String?,
        channel: String?
    ): Result<CartResponse>

    suspend fun prepareBook(cartId: String): Result<PrepareBookResponse>

    /**
     * Identified by session id plus ticket number, not by cart.
     */
    suspend fun attendSession(
        sessionId: String,
        ticketNumber: Int
    ): Result<AttendSessionResponse>
}
