/*
 * Decides whether a cart offers installments: true only when the plan's available payment methods
 * include a BonoJoven descriptor with at least one gateway.
 */
package checkout.payment

import app.payment.repository.PaymentRepository

class HasInstallmentsUseCase(
    private val paymentRepository: PaymentRepository,
) {

    suspend fun hasInstallments(
        cardId: String,
        planCountry: String,
    ): Boolean {
        // A failed lookup becomes null here, so it yields false.
        val createPaymentSessionResponse = paymentRepository.getAvailablePaymentMethodsInfoForPlan(
            cartId = cardId,
            planCountry = planCountry,
        ).getOrNull()

        return createPaymentSessionResponse?.paymentMethodDescriptors?.any {
            it.type == checkout2.PaymentMethod2.BonoJoven && it.gateways.isNotEmpty()
        } ?: false
    }
}
