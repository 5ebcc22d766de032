package app.payment.repository

import app.network.result.Result
import app.payment.tokenization.AvailablePaymentMethodsInfo
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import checkout2.BookResult
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO

/**
 * The payment side of a checkout: the methods a cart can be paid with, its installment plans,
 * the payment tokens and installment payments made for it, and the result of its booking.
 */
interface PaymentRepository {
    suspend fun getAvailablePaymentMethodsInfoForPlan(
        cartId: String,
        planCountry: String,
    ): kotlin.Result<AvailablePaymentMethodsInfo>

    suspend fun getPaymentResult(cartId: String): kotlin.Result<BookResult>

    suspend fun createPaymentToken(
        paymentGatewayType: GatewayKind,
        paymentMethodType: PaymentMethod2,
        paymentToken: String,
        currency: String
    ): Result<Unit>

    suspend fun createInstallmentPayment(
        cartId: String,
        paymentGatewayType: GatewayKind,
        paymentMethodType: PaymentMethod2,
        paymentIntentId: String,
        installmentPlan: InstallmentPlan,
        cardToken: String?
    ): Result<Unit>

    suspend fun deletePaymentMethods(): Result<Unit>

    suspend fun getAvailablePaymentMethodsInfo(cartId: String): Result<AvailablePaymentMethodsInfo>

    suspend fun getInstallmentPlans(cartId: String): Result<List<InstallmentPlan>>

    suspend fun getBookResponse(cartId: String): Result<BookResponseDTO>
}
