/*
 * Turns a card-installment payment request into a suspend function from an optional payment token
 * to a Result<String>.
 */
package checkout.processout

import app.network.result.Result
import app.network.result.onFailure
import app.payment.tokenization.hasSecondKindPaymentMethod
import app.threeds2.ProcessOutPaymentRepository
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

internal class ProcessOutTokenLambda(
    private val repository: ProcessOutPaymentRepository,
    private val paymentMethod: ProcessOutPaymentMethod.CardInstallment,
    private val paymentBooker: PaymentBooker,
) : suspend (String?) -> Result<String> {
    /**
     * Forwards the selected installment and the hasSecondKindPaymentMethod flag, and handles
     * failures with a CreationResultHandler built from the booker and method.
     */
    override suspend fun invoke(paymentToken: String?): Result<String> =
        repository.requestPayment(
            paymentMethod,
            paymentMethod.selectedInstallment,
            paymentMethod.hasSecondKindPaymentMethod(),
            paymentToken
        ).onFailure(CreationResultHandler(paymentBooker, paymentMethod))
}
