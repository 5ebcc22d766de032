/*
 * Exposes cart, booking and payment-attempt operations by delegating to four collaborators. The
 * PurchaseFlowApi2 service creates carts, prepares books and records attendance. The
 * TicketRepository cancels carts and books. The EventRepository holds payment-attempt state. The
 * three gateway booking methods first resolve an account token from GatewayAccountDataSource for
 * their gateway type and payment method, then pass it to the matching booking call. The class
 * keeps no state of its own.
 */
package app.data.repository

import booking2.ItemToPurchase
import datasource.PurchaseFlowDataSource
import checkout2.BraintreeBookingParams as BookingParams
import checkout2.PaymentMethod2 as PaymentMethod
import com.jalverex.fever.data.purchaseflow.data.model.FreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO
import app.remote.api.CartApi
import payment.methods2.GatewayAccountDataSource
import payment.GatewayType
import app.payment.mapper.toPaymentMethodTypeDto
import purchaseflow.EventRepository
import tickets.TicketRepository
import app.api.PurchaseFlowApi2

/**
 * Implements both CartApi and PurchaseFlowDataSource, so one instance can serve either interface.
 */
class PurchaseFlowRepositoryImpl(
    private val purchaseFlowV2RemoteDataSource: TicketRepository,
    private val purchaseFlowV2LocalDataSource: EventRepository,
    private val purchaseFlowService: PurchaseFlowApi2,
    private val gatewayAccountDataSource: GatewayAccountDataSource,
) : CartApi, PurchaseFlowDataSource {

    override suspend fun createCart(
        itemsToPurchase: List<ItemToPurchase<*>>,
        token: String?,
        channel: String?
    ) = purchaseFlowService.addToCart(itemsToPurchase, token, channel)

    override suspend fun cancelShoppingCart(cartId: String) =
        purchaseFlowV2RemoteDataSource.cancelShoppingCart(cartId)

    override suspend fun prepareBook(cartId: String) =
        purchaseFlowService.prepareBook(cartId)

    /**
     * Free bookings take no gateway token, unlike the three gateway methods below.
     */
    override suspend fun bookFree(
        cartId: String,
        body: FreeBookBodyDTO
    ) = purchaseFlowV2RemoteDataSource.bookFree(cartId, body)

    /**
     * Payment-attempt operations go to the EventRepository; the id from getPaymentAttemptId is
     * what clear and purchase expect.
     */
    override suspend fun clearPaymentAttempt(paymentAttemptId: String) =
        purchaseFlowV2LocalDataSource.clearPaymentAttempt(paymentAttemptId)

    override suspend fun getPaymentAttemptId(): String? =
        purchaseFlowV2LocalDataSource.getPaymentAttemptId()

    override suspend fun purchase(paymentAttemptId: String) =
        purchaseFlowV2LocalDataSource.purchase(paymentAttemptId)

    /**
     * The token may be null when no account matches, and null is passed through to the booking
     * call unchanged.
     */
    override suspend fun bookWithBraintree(
        cartId: String,
        paymentMethodType: PaymentMethod,
        bookingParams: BookingParams
    ) = getGatewayAccountToken(GatewayType.BRAINTREE, paymentMethodType)
        .let { gatewayAccountToken ->
            purchaseFlowV2RemoteDataSource.bookWithBraintree(cartId, gatewayAccountToken, bookingParams)
        }

    override suspend fun bookWithStripe(
        cartId: String,
        paymentMethodType: PaymentMethod,
        body: StripeBookBodyDTO
    ) = getGatewayAccountToken(GatewayType.STRIPE, paymentMethodType)
        .let { gatewayAccountToken ->
            purchaseFlowV2RemoteDataSource.bookWithStripe(cartId, gatewayAccountToken, body)
        }

    override suspend fun attendSession(sessionId: String, ticketNumber: Int) =
        purchaseFlowService.attendSession(sessionId, ticketNumber)

    /**
     * Same lookup-then-book pattern as Braintree and Stripe, keyed by PROCESS_OUT.
     */
    override suspend fun bookWithProcessOut(
        cartId: String,
        paymentMethodType: PaymentMethod,
        body: ProcessOutBookBodyDTO
    ) = getGatewayAccountToken(GatewayType.PROCESS_OUT, paymentMethodType)
        .let { gatewayAccountToken ->
            purchaseFlowV2RemoteDataSource.bookWithProcessOut(cartId, gatewayAccountToken, body)
        }

    /**
     * Converts the payment method to its DTO type before the lookup. Returns the account's version
     * field, or null when getAccount returns null.
     */
    private fun getGatewayAccountToken(
        gatewayType: GatewayType,
        paymentMethod: PaymentMethod
    ): String? =
        gatewayAccountDataSource.getAccount(gatewayType, paymentMethod.toPaymentMethodTypeDto())
            ?.version
}
