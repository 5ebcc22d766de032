/*
 * Contract for loading a cart's loyalty benefit preview, optionally tied to a chosen payment
 * method.
 */
package app.booking2

import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import app.payment.tokenization.PaymentMethod
import app.network.result.Result

interface LoyaltyBenefitPreviewSource {
    suspend fun getBenefitPreview(
        cartId: String,
        paymentMethod: PaymentMethod?,
    ): Result<LoyaltyBenefitPreview>
}
