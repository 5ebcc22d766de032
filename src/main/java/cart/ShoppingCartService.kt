package cart

import app.network.result.Result
import okhttp3.ResponseBody
import checkout2.BraintreeBookingParams as BookingParams
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.FreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO

/**
 * Service interface for managing shopping cart operations.
 * 
 * The interface covers cart creation, cancellation, and booking operations
 * across different payment providers.
 */
interface ShoppingCartService {
    
    /**
     * Creates a new shopping cart.
     * 
     * @return Cart ID if successful, null otherwise
     */
    suspend fun createCart(): String?
    
    /**
     * Cancels an existing shopping cart.
     * 
     * @param cartId The ID of the cart to cancel
     * @return Result indicating success or failure
     */
    suspend fun cancelShoppingCart(cartId: String): Result<ResponseBody>?
    
    /**
     * Books tickets with the given payment method.
     * 
     * @param cartId The cart ID
     * @param paymentMethodType Payment method type
     * @param bookingParams Booking parameters
     * @return Result with the BookResponseDTO or null
     */
    suspend fun bookWithPaymentMethod(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        bookingParams: BookingParams
    ): Result<BookResponseDTO>?
    
    /**
     * Books tickets with a Stripe payment.
     * 
     * @param cartId The cart ID
     * @param paymentMethodType Payment method type
     * @param body StripeBookBodyDTO
     * @return Result with the BookResponseDTO or null
     */
    suspend fun bookWithStripe(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        body: StripeBookBodyDTO
    ): Result<BookResponseDTO>?
    
    /**
     * Books tickets with a ProcessOut payment.
     * 
     * @param cartId The cart ID
     * @param paymentMethodType Payment method type
     * @param body ProcessOutBookBodyDTO
     * @return Result with the BookResponseDTO or null
     */
    suspend fun bookWithProcessOut(
        cartId: String,
        paymentMethodType: PaymentMethodType,
        body: ProcessOutBookBodyDTO
    ): Result<BookResponseDTO>?
    
    /**
     * Books free tickets.
     * 
     * @param cartId The cart ID
     * @param body FreeBookBodyDTO
     * @return Result with the BookResponseDTO or null
     */
    suspend fun bookFree(cartId: String, body: FreeBookBodyDTO): Result<BookResponseDTO>?
    
    /**
     * Cancels an in-progress payment attempt.
     * 
     * @param paymentAttemptId The payment attempt ID to cancel
     */
    suspend fun cancelPaymentAttempt(paymentAttemptId: String): ResponseBody
}
