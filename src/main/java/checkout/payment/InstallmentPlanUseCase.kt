package checkout.payment

import app.network.result.Result
import app.network.result.mapSuspend
import app.payment.repository.PaymentRepository
import app.payment.tokenization.ClientTokenParams
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.CardInstallment as CardInstallmentPaymentMethod
import payment.tracking.PaymentEventListener

/**
 * Takes a cart id and a card payment method and returns the payment method with the installment plans of the cart.
 *
 * This use case also tracks whether any installment plan is available
 */
class InstallmentPlanUseCase(
    private val paymentRepository: PaymentRepository,
    private val checkoutTrackingManager: PaymentEventListener,
) {

    /**
     * Gets the installment plans of the cart and sets them on the payment method, keeping the selected installment
     * when a plan with the same count is available.
     *
     * @param cartId The cart id.
     * @param currency Currency.
     *
     * @param paymentMethod The current selected payment method
     *
     * @return a [Result] containing the updated payment method
     */
    suspend fun selectInstallmentPlan(
        cartId: String,
        currency: String,
        paymentMethod: CardInstallmentPaymentMethod,
    ): Result<CardInstallmentPaymentMethod> {
        // Only the cart id from these params is sent to the repository; the currency is not part
        // of the request.
        val cartParams = ClientTokenParams(
            cartId = cartId,
            paymentMethodType = checkout2.PaymentMethod2.Installments,
            currency = currency,
        ).cartId
        // Processing is flagged whenever any plan exists, so an empty list marks it false. A
        // failed request skips both tracking and the update.
        return paymentRepository.getInstallmentPlans(cartParams).mapSuspend { installments ->
            checkoutTrackingManager.setProcessing(installments.isNotEmpty())

            val selectedInstallment = paymentMethod.selectedInstallment
            // The selection is kept only when a plan has the same count; otherwise, or when
            // nothing was selected, it becomes null.
            val defaultInstallment = installments.firstOrNull { installment ->
                selectedInstallment != null && installment.count == selectedInstallment.count
            }
            paymentMethod.copy(
                installments = installments,
                selectedInstallment = defaultInstallment,
            )
        }
    }
}
