/*
 * Groups the checkout's payment calls by the id each one is keyed on. A checkout id gives the
 * methods and instalment plans on offer, a cart id confirms a payment, and a booking id reads its
 * result. A gateway with a payment token cancels that token.
 */
package payment.methods2

import app.network.result.Result
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import payments.PaymentEvent
import payments.PaymentState

/**
 * The payment service's calls as the checkout repository makes them; every outcome comes back as a
 * Result.
 */
interface PurchaseRouter {
    suspend fun getAvailablePaymentMethodsInfo(checkoutId: String): Result<AvailablePaymentMethodsInfoDTO>

    suspend fun deletePaymentMethods(): Result<PaymentState>

    /**
     * gatewayVersion and cardToken may be null, and a success carries no data, only Unit.
     */
    suspend fun confirmPayment(
        cartId: String,
        gatewayVersion: String?,
        paymentMethod: PaymentMethod2,
        paymentTokenId: String,
        installmentPlan: InstallmentPlan,
        cardToken: String?
    ): Result<Unit>

    suspend fun cancelPaymentToken(
        gateway: GatewayKind,
        gatewayVersion: String?,
        paymentToken: String,
        currency: String
    ): Result<PaymentEvent>

    suspend fun getInstallmentPlans(checkoutId: String): Result<List<InstallmentPlan>>

    suspend fun getBookResult(bookingId: String): Result<BookResponseDTO>
}
