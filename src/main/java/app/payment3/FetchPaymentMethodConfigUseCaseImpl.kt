/*
 * Returns the repository's credentials for the given payment method type directly, with no
 * mapping, so callers receive them untyped as Any.
 */
package app.payment3

import checkout2.PaymentMethod2 as PaymentMethodType
import paymentrepository.PaymentRepository

class FetchPaymentMethodConfigUseCaseImpl(
    private val jalvenexRepository: PaymentRepository
) : FetchPaymentMethodConfigUseCase {
    override fun fetchPaymentMethodConfig(paymentMethodType: PaymentMethodType): Any {
        return jalvenexRepository.getCredentials(paymentMethodType)
    }
}
