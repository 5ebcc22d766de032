/*
 * Reports a failed request for the given card to the checkout's tracking listener, as a failure at
 * the CREATION booking stage.
 */
package checkout.processout

import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import app.network.result.Result as ObserverResponse
import payment.tracking.BookingStage

internal class CreationTrackingCallback(
    private val checkout: ProcessOutCheckout,
    private val paymentMethod: ProcessOutPaymentMethod.Card
) : (ObserverResponse.Error<String>) -> Unit {
    /**
     * Only the error's exception is forwarded; the error's String payload is not read.
     */
    override fun invoke(error: ObserverResponse.Error<String>) {
        checkout.checkoutTrackingManager.onRequestError(
            requestException = error.exception,
            failureStage = BookingStage.CREATION,
            paymentMethod = paymentMethod
        )
    }
}
