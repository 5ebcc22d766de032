package datasource

import app.network.result.Result
import checkout2.BraintreeBookingParams
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.data.purchaseflow.data.model.FreeBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.ProcessOutBookBodyDTO
import com.jalverex.fever.data.purchaseflow.data.model.StripeBookBodyDTO

/** Booking a prepared cart, free or through a payment gateway, and the payment attempt in progress. */
interface PurchaseFlowDataSource {
    suspend fun bookFree(cartId: String, body: FreeBookBodyDTO): Result<BookResponseDTO>

    suspend fun clearPaymentAttempt(paymentAttemptId: String)

    /** Keeps [paymentAttemptId] as the payment attempt in progress. */
    suspend fun purchase(paymentAttemptId: String)

    suspend fun getPaymentAttemptId(): String?

    suspend fun bookWithBraintree(cartId: String, paymentMethodType: PaymentMethod2, bookingParams: BraintreeBookingParams): Result<BookResponseDTO>

    suspend fun bookWithStripe(cartId: String, paymentMethodType: PaymentMethod2, body: StripeBookBodyDTO): Result<BookResponseDTO>

    suspend fun bookWithProcessOut(cartId: String, paymentMethodType: PaymentMethod2, body: ProcessOutBookBodyDTO): Result<BookResponseDTO>
}
