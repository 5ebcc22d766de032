/*
 * Declares suspending cart calls whose outcomes come back wrapped in Result. A cart is created
 * from a list of items, and the cancel and prepare-booking calls then name a cart by its cartId
 * string.
 */
package app.remote.api

import app.network.result.Result
import booking2.ItemToPurchase
import com.jalverex.fever.data.model.purchase_flow.responses.AttendSessionResponse
import com.jalverex.fever.data.model.purchase_flow.responses.CartResponse
import com.jalverex.fever.data.model.purchase_flow.responses.PrepareBookResponse

interface CartApi {

    /**
     * Items use a star projection, so items with different type arguments can share one list. Both
     * token and channel may be null.
     */
    suspend fun createCart(
        itemsToPurchase: List<ItemToPurchase<*>>,
        token: String?,
        channel: String?
    ): Result<CartResponse>

    suspend fun cancelShoppingCart(cartId: String): Result<Unit>

    suspend fun prepareBook(cartId: String): Result<PrepareBookResponse>

    suspend fun attendSession(sessionId: String, ticketNumber: Int): Result<AttendSessionResponse>
}
