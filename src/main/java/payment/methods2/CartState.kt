/*
 * Declares the checkout cart operations, from confirming and booking a payment to reading payment
 * method info, installment plans and booking the cart. Each operation is a suspend function that
 * returns a Result instead of the bare value.
 */
package payment.methods2

import app.network.result.Result
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import checkout2.PaymentMethod2 as CheckoutPaymentMethodType
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import payments.PaymentEvent
import payments.PaymentState

interface CartState {
    /**
     * Takes the gateway kind and its optional version with the payment token and currency, and
     * yields a PaymentEvent on success.
     */
    suspend fun confirmPayment(
        paymentGatewayType: GatewayKind,
        gatewayVersion: String?,
        paymentToken: String,
        currency: String
    ): Result<PaymentEvent>

    /**
     * Only the card token and gateway version may be null; the booking has no payload, so Unit
     * marks success.
     */
    suspend fun bookPaymentMethod(
        cartId: String,
        gatewayVersion: String?,
        paymentMethodType: CheckoutPaymentMethodType,
        paymentIntentId: String,
        installmentPlan: InstallmentPlan,
        cardToken: String?
    ): Result<Unit>

    suspend fun deletePaymentMethods(): Result<PaymentState>

    suspend fun getAvailablePaymentMethodsInfo(cartId: String): Result<AvailablePaymentMethodsInfoDTO>

    suspend fun getInstallmentPlans(cartId: String): Result<List<InstallmentPlan>>
    suspend fun bookCart(cartId: String): Result<BookResponseDTO>
}
