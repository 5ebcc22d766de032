package checkout.processout

import app.network.result.Result
import app.network.result.onFailure
import app.payment.tokenization.hasSecondKindPaymentMethod
import app.threeds2.ProcessOutPaymentRepository
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

/**
 * CardPaymentFlow - Creates the payment invoice for a credit card payment.
 *
 * This use case handles:
 * - Invoice creation for the card, asking for the device fingerprint when the card needs it
 * - Error tracking through callback
 */
internal class CardPaymentFlow(
    private val processOutPaymentRepository: ProcessOutPaymentRepository,
    private val cardPaymentMethod: ProcessOutPaymentMethod.Card,
    private val processOutCheckout: ProcessOutCheckout
) : suspend (String?) -> Result<String> {
    /**
     * Creates the invoice for the card.
     *
     * @param captchaToken The captcha token, when one was required
     * @return Result containing the invoice ID on success
     */
    override suspend operator fun invoke(captchaToken: String?): Result<String> {
        // The flag is read from the card passed at construction, so every invoice created by
        // this instance uses the same second-kind setting.
        val needsSecondKind = cardPaymentMethod.hasSecondKindPaymentMethod()
        // The failure callback runs only when creation fails; on success the result passes
        // through unchanged with the invoice ID.
        return processOutPaymentRepository.requestPayment(
            paymentMethod = cardPaymentMethod,
            isDeviceFingerPrintRequired = needsSecondKind,
            captchaToken = captchaToken
        ).onFailure(CreationTrackingCallback(processOutCheckout, cardPaymentMethod))
    }
}
