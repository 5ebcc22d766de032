/*
 * Fetches the saved payment methods for a currency, restricted to the card type, and keeps only
 * the PayU card entries.
 */
package payu

import payu.PayUPaymentMethod as PaymentMethod2
import checkout2.PaymentMethod2 as PaymentMethodType
import app.payment.port.PaymentRepository
import app.network.result.Result
import app.network.result.mapSuspend

internal class PaymentMethodsProviderImpl(
    private val payURepository: PaymentRepository,
) : PaymentMethodsProvider {

    /**
     * filterIsInstance silently drops any non-Card item the repository returns. An empty list
     * stays an empty success, and a repository error passes through unmapped.
     */
    override suspend fun invoke(currency: String): Result<List<PaymentMethod2.Card>> = payURepository
        .fetchPaymentMethods(currency = currency, paymentMethodType = PaymentMethodType.Card)
        .mapSuspend { list ->
            list.filterIsInstance<PaymentMethod2.Card>()
        }
}
