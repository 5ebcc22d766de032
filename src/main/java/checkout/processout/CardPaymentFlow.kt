package checkout.processout

import app.network.result.Result
import app.network.result.onFailure
import app.payment.tokenization.hasSecondKindPaymentMethod
import app.threeds2.ProcessOutPaymentRepository
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

/**
 * CardPaymentFlow - Authorizes a credit card payment for an invoice.
 *
 * This use case handles:
 * - Credit card payment authorization with 3DS
 * - Error tracking through callback
 */
class CardPaymentFlow(
    private val processOutPaymentRepository: ProcessOutPaymentRepository,
    private val cardPaymentMethod: ProcessOutPaymentMethod.CardPaymentMethod,
    private val processOutCheckout: ProcessOutCheckout
) : suspend (String) -> Result<String> {
    /**
     * Authorizes the payment for the given invoice.
     *
     * @param invoiceId The invoice identifier
     * @return Result containing the invoice ID on success
     */
    override suspend operator fun invoke(invoiceId: String): Result<String> {
        // The flag is read from the card passed at construction, so every invoice authorized by
        // this instance uses the same second-kind setting.
        val needsSecondKind = cardPaymentMethod.hasSecondKindPaymentMethod
        // The failure callback runs only when authorization fails; on success the result passes
        // through unchanged with the invoice ID.
        return processOutPaymentRepository.authorizeWith3DS(
            invoiceId = invoiceId,
            cardPaymentMethod = cardPaymentMethod,
            allowSecondKind = needsSecondKind
        ).onFailure(CreationTrackingCallback(processOutCheckout, cardPaymentMethod))
    }
}
