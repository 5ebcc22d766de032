/*
 * Loads card payment methods for a currency from the repository and narrows the result list to
 * card entries.
 */
package app.payment3

import app.network.result.Result
import app.network.result.mapSuspend
import checkout2.PaymentMethod2 as PaymentMethodType
import payment2.JalvenexPaymentMethod
import paymentrepository.PaymentRepository

class GetPaymentMethodsUseCaseImpl(
    private val jalvenexRepository: PaymentRepository
) : GetPaymentMethodsUseCase {
    override suspend fun invoke(currency:String): Result<List<JalvenexPaymentMethod.Card>> {
        // Requests type Card, then keeps only JalvenexPaymentMethod.Card items, so other subtypes
        // are dropped and an empty list stays empty.
        return jalvenexRepository.fetchPaymentMethods(currency, PaymentMethodType.Card)
            .mapSuspend { methods ->
                methods.filterIsInstance<JalvenexPaymentMethod.Card>()
            }
    }
}
