/*
 * Exposes purchase-flow endpoints (cart creation, payment-specific bookings, cancellation, booking
 * preparation and session attendance) as suspend calls that each return a Result. Every method
 * hands one call on the injected API to BaseService's apiCall, together with the injected
 * coroutine context. Most methods only rename parameters on the way through. Only Braintree
 * converts its body before sending.
 */
package api

import app.api.PurchaseFlowApi2
import app.network.result.Result
import app.network.service.BaseService
import app.tags.NamedTag
import booking2.ItemToPurchase
import checkout2.BraintreeBookingParams as BraintreeBody
import com.jalverex.fever.data.api.PurchaseFlowApi
import com.jalverex.fever.data.model.purchase_flow.bodies.AttendBody
import com.jalverex.fever.data.model.purchase_flow.bodies.PrepareBookBody
import com.jalverex.fever.data.model.purchase_flow.responses.AttendSessionResponse
import com.jalverex.fever.data.model.purchase_flow.responses.CartResponse
import com.jalverex.fever.data.model.purchase_flow.responses.PrepareBookResponse
import com.jalverex.fever.data.model.shop.CartBody
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.FreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO
import kotlin.coroutines.CoroutineContext
import org.koin.core.context.GlobalContext
import purchaseflow.mapping.toBraintreeBody
import tickets.TicketRepository

/**
 * Both defaults are read from Koin's global container when the object is built, so Koin must
 * already be started unless both arguments are passed in. The context is the one registered under
 * the NamedTag.Dispatchers qualifier.
 */
class PurchaseFlowRepository (
    private val purchaseFlowApi: PurchaseFlowApi = GlobalContext.get().get(),
    private val coroutineContext: CoroutineContext = GlobalContext.get().get(NamedTag.Dispatchers),
) : BaseService(), PurchaseFlowApi2, TicketRepository {

    override suspend fun addToCart(
        items: List<ItemToPurchase<*>>,
        promoCode: String?,
        referral: String?,
    ): Result<CartResponse> = apiCall(coroutineContext) {

        // The cart body is built from the items together with the promo code and referral, either
        // of which may be null.
        purchaseFlowApi.createCart(
            userCartBody = CartBody.createFromItems(items, promoCode, referral),
        )
    }

    override suspend fun bookWithProcessOut(
        orderId: String,
        ticketId: String?,
        body: ProcessOutBookBodyDTO
    ): Result<BookResponseDTO> =
        apiCall(coroutineContext) {
            // orderId is sent as cartId and ticketId as gatewayVersion. A null ticketId is passed
            // through unchanged.
            purchaseFlowApi.bookProcessOut(gatewayVersion = ticketId, cartId = orderId, bookingBody = body)
        }


    override suspend fun bookWithStripe(
        orderId: String,
        ticketId: String?,
        body: StripeBookBodyDTO
    ): Result<BookResponseDTO> =
        apiCall(coroutineContext) {
            // Uses the same argument mapping as bookWithProcessOut.
            purchaseFlowApi.bookStripe(gatewayVersion = ticketId, cartId = orderId, bookingBody = body)
        }

    override suspend fun cancelShoppingCart(ticketId: String): Result<Unit> = apiCall(coroutineContext) {
        // Unlike the booking calls above, ticketId is sent here as cartId.
        purchaseFlowApi.cancelShoppingCart(cartId = ticketId)
    }

    override suspend fun bookWithBraintree(
        orderId: String,
        ticketId: String?,
        body: BraintreeBody
    ): Result<BookResponseDTO> =
        apiCall(coroutineContext) {
            // toBraintreeBody runs inside the apiCall block, so the conversion happens within the
            // same call as the request.
            purchaseFlowApi.bookBraintree(
                gatewayVersion = ticketId,
                cartId = orderId,
                bookingBody = body.toBraintreeBody()
            )
        }

    override suspend fun prepareBook(ticketId: String): Result<PrepareBookResponse> =
        apiCall(coroutineContext) {
            // The id is wrapped in a PrepareBookBody as its cartId.
            purchaseFlowApi.prepareBook(PrepareBookBody(cartId = ticketId))
        }

    override suspend fun bookFree(
        ticketId: String,
        body: FreeBookBodyDTO
    ): Result<BookResponseDTO> =
        apiCall(coroutineContext) {
            // ticketId becomes cartId, and the free-booking body is sent without conversion.
            purchaseFlowApi.bookFree(cartId = ticketId, bookingBody = body)
        }

    override suspend fun attendSession(
        ticketId: String,
        pax: Int,
    ): Result<AttendSessionResponse> = apiCall(coroutineContext) {
        // pax goes into AttendBody unchanged, and ticketId is passed positionally.
        purchaseFlowApi.attendSession(ticketId, AttendBody(pax))
    }
}
