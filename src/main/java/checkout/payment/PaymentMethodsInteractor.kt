/*
 * Reads a cart's payment info from the repository and rewrites the descriptor list in three steps:
 * installments handling for the plan country, then Bono Joven retyping, then removal of
 * duplicates. The order of these steps matters. If installments are enabled and the list holds
 * Card, Installments and BonoJoven entries, the first step turns the cards into Installments. The
 * Bono Joven step then finds no Card left to retype, so it only drops the BonoJoven entries.
 */
package checkout.payment

import app.network.result.mapSuspend
import app.network.result.Result as ResultWrapper
import app.payment.tokenization.GatewayGroup as PaymentMethodDescriptor
import checkout.eligibility.InstallmentsMxChecker as InstallmentsFeatureChecker
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.repository.PaymentRepository

class PaymentMethodsInteractor(
    private val paymentRepository: PaymentRepository,
    private val installmentsFeatureChecker: InstallmentsFeatureChecker,
) : PaymentMethodsInfoSource {

    // When a Bono Joven method is offered, card methods are shown as Bono Joven instead.
    private fun List<PaymentMethodDescriptor>.removeBonoJovenMethods(): List<PaymentMethodDescriptor> {
        val hasBonoJovenMethodInList = this.any { it.type == PaymentMethodType.BonoJoven }
        val methods = if (hasBonoJovenMethodInList) {
            transformBonoJovenMethodToPlainCard()
        } else {
            this
        }
        return methods
    }

    // Drops the Bono Joven entries and retypes card entries as Bono Joven.
    private fun List<PaymentMethodDescriptor>.transformBonoJovenMethodToPlainCard(): List<PaymentMethodDescriptor> {
        return this
            .filterNot { it.type == PaymentMethodType.BonoJoven }
            .map { descriptor ->
                descriptor.takeIf { it.type == PaymentMethodType.Card }?.copy(type = PaymentMethodType.BonoJoven) ?: descriptor
            }
    }

    private fun List<PaymentMethodDescriptor>.filterByPlanCountry(planCountry: String): List<PaymentMethodDescriptor> {
        // When the feature is off for this country, the Installments entries are removed and Card
        // entries are left as cards.
        if (!installmentsFeatureChecker.isMxInstallmentsEnabled(planCountry)) {
            return this.filter { it.type !=  PaymentMethodType.Installments}
        }

        // For example, [Card, Installments, PayPal] becomes [Installments (the former card),
        // PayPal]. If the list has no Installments entry, it is returned as it is.
        val shouldTransform = any { it.type == PaymentMethodType.Installments }
        return if (shouldTransform) {
            transformBonoJovenMethodToInstallments()
        } else {
            this
        }
    }

    // Drops the installments entries and retypes card entries as installments.
    private fun List<PaymentMethodDescriptor>.transformBonoJovenMethodToInstallments(): List<PaymentMethodDescriptor> {
        return this
            .filterNot { it.type == PaymentMethodType.Installments }
            .map { descriptor ->
                descriptor.takeIf { it.type == PaymentMethodType.Card }?.copy(type = PaymentMethodType.Installments) ?: descriptor
            }
    }

    override suspend fun fetchAvailableMethods(
        cartId: String,
        country: String,
    ): ResultWrapper<List<PaymentMethodDescriptor>> {
        val paymentMethodResult = paymentRepository.getAvailablePaymentMethodsInfo(cartId)

        // toSet().toList() removes entries that compare equal and keeps them in first-occurrence
        // order. This catches duplicates created when retyping makes two entries identical.
        return paymentMethodResult.mapSuspend { result ->
            result.paymentMethodDescriptors
                .filterByPlanCountry(country)
                .removeBonoJovenMethods()
                .toSet()
                .toList()
        }
    }
}
