/*
 * Loads the loyalty benefit preview for a cart by turning the chosen payment method into
 * installment details and passing them to the loyalty API.
 */
package app.booking2

import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import app.remote.api.LoyaltyApi2 as LoyaltyApi
import app.payment.tokenization.PaymentMethod
import app.payment.tokenization.toPaymentType
import app.network.result.Result

class LoyaltyBenefitPreviewSourceImpl(
    private val loyaltyRepository: LoyaltyApi,
) : LoyaltyBenefitPreviewSource {

    override suspend fun getBenefitPreview(
        cartId: String,
        paymentMethod: PaymentMethod?,
    ): Result<LoyaltyBenefitPreview> {
        // This is non-null only for a CardInstallment method that has a selected installment. Any
        // other method, or no method at all, leaves both payment fields below null.
        val installmentPlan = (paymentMethod as? ProcessOutPaymentMethod.CardInstallment)
            ?.selectedInstallment
        // The payment type is only sent when an installment plan has been selected
        val paymentType = paymentMethod
            ?.takeIf { installmentPlan != null }
            ?.toPaymentType()

        // For example, a CardInstallment with a plan whose count is 3 sends its payment type and
        // installmentsCount 3.
        return loyaltyRepository.getBenefitPreview(
            cartId = cartId,
            paymentMethodType = paymentType,
            installmentsCount = installmentPlan?.count,
        )
    }
}
