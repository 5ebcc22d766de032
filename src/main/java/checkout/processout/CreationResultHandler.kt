/*
 * Reports a failed creation step to the booker's checkoutTrackingManager at BookingStage.CREATION,
 * tagged with the card installment method. Because the class implements the error-callback
 * function type, an instance can be passed as a lambda, and invoke simply forwards to
 * onCreationResult.
 */
package checkout.processout

import app.network.result.Result
import payment.tracking.BookingStage
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.CardInstallment as CardInstallmentPaymentMethod

internal class CreationResultHandler(
    private val paymentBooker: PaymentBooker,
    private val paymentMethod: CardInstallmentPaymentMethod,
) : (Result.Error<String>) -> Unit {
    fun onCreationResult(result: Result.Error<String>) {
        paymentBooker.checkoutTrackingManager
            .onRequestError(result.exception, BookingStage.CREATION, paymentMethod)
    }

    override fun invoke(result: Result.Error<String>) {
        onCreationResult(result)
    }
}
