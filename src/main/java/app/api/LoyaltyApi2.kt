/*
 * Suspending loyalty contract: the user's LoyaltyInfo, the points benefits for a plan, and a
 * benefit preview for a cart.
 */
package app.api

import app.network.result.Result
import checkout2.PaymentMethod2
import com.jalverex.fever.loyalty.data.model.LoyaltyBenefitPreviewDTO
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits

interface LoyaltyApi2 {

    suspend fun getLoyaltyInfo(): Result<LoyaltyInfo>

    /**
     * The benefits depend on all three of plan id, city code and loyalty level.
     */
    suspend fun getLoyaltyPointsBenefits(
        planId: String,
        cityCode: String,
        loyaltyLevel: String
    ): Result<LoyaltyPointsBenefits>

    /**
     * Only cartId is required here; the payment method and installment count may both be null.
     */
    suspend fun getLoyaltyBenefitPreview(
        cartId: String,
        paymentMethodType: PaymentMethod2?,
        installmentsCount: Int?
    ): Result<LoyaltyBenefitPreviewDTO>
}
