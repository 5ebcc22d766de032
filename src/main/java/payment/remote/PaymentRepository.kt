/*
 * Implements PurchaseRouter by sending each payment operation to PaymentApi and wrapping the
 * outcome in a Result through BaseService's apiCall and apiCallEmptyResponse helpers. Several
 * calls run on the injected dispatcher, which defaults to Dispatchers.IO. Request bodies are built
 * here from domain types: the id of a PaymentMethod2, the count of an InstallmentPlan and the API
 * id of a GatewayKind. Apart from the API and the dispatcher the class keeps no state, so its
 * calls have no required order.
 */
package payment.remote

import com.jalverex.fever.data.api.PaymentApi
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import com.jalverex.fever.payment.data.model.CancelPaymentTokenBody
import com.jalverex.fever.payment.data.model.ConfirmPaymentBody
import app.network.result.Result
import app.network.service.BaseService
import app.payment.mapper.toGatewayId
import app.payment.tokenization.GatewayKind
import app.payment.tokenization.InstallmentPlan
import checkout2.PaymentMethod2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import payment.methods2.PurchaseRouter
import payments.PaymentEvent
import payments.PaymentState

class PaymentRepository(
    private val paymentApi: PaymentApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseService(), PurchaseRouter {

    override suspend fun getAvailablePaymentMethodsInfo(
        checkoutId: String
    ): Result<AvailablePaymentMethodsInfoDTO> = apiCall(dispatcher) {
        // The checkout id is sent as the API's cartId, and the non-null assertion throws inside
        // the apiCall block when the response is null.
        paymentApi.getAvailablePaymentMethodsInfo(cartId = checkoutId)!!
    }

    override suspend fun deletePaymentMethods(): Result<PaymentState> = apiCall(dispatcher) {
        paymentApi.deletePaymentMethods()
    }

    override suspend fun confirmPayment(
        cartId: String,
        gatewayVersion: String?,
        paymentMethod: PaymentMethod2,
        paymentTokenId: String,
        installmentPlan: InstallmentPlan,
        cardToken: String?
    ): Result<Unit> = apiCallEmptyResponse {
        // Only the plan's count goes into the body, so a plan with count 3 sends 3; cardToken may
        // be null.
        paymentApi.confirmPayment(
            gatewayVersion = gatewayVersion,
            cartId = cartId,
            body = ConfirmPaymentBody(
                paymentTokenId = paymentTokenId,
                paymentMethodType = paymentMethod.id,
                count = installmentPlan.count,
                cardToken = cardToken
            )
        )
    }

    override suspend fun cancelPaymentToken(
        gateway: GatewayKind,
        gatewayVersion: String?,
        paymentToken: String,
        currency: String
    ): Result<PaymentEvent> = apiCall(dispatcher) {
        // The gateway is sent as its API id, and a null gatewayVersion is passed through as is.
        paymentApi.cancelPaymentToken(
            gatewayVersion = gatewayVersion,
            paymentGateway = gateway.toGatewayId(),
            paymentToken = paymentToken,
            body = CancelPaymentTokenBody(currency = currency)
        )
    }

    override suspend fun getInstallmentPlans(checkoutId: String): Result<List<InstallmentPlan>> = apiCall {
        // Each returned item is converted with toInstallmentPlan in its original order, and an
        // empty response gives an empty list.
        paymentApi.getInstallmentPlans(checkoutId).map { it.toInstallmentPlan() }
    }

    override suspend fun getBookResult(
        bookingId: String
    ): Result<BookResponseDTO> = apiCall {
        paymentApi.getBookResult(cartId = bookingId)!!
    }
}
