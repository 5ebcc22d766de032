/*
 * Combines synchronous accessors for enrolment, loyalty type, active state and cache with
 * suspending network calls that return Result. The network calls fetch loyalty info, a plan's
 * points benefits and a benefit preview for a cart.
 */
package app.remote.api

import app.network.result.Result
import checkout2.PaymentMethod2
import com.jalverex.fever.data.city.domain.LoyaltyType
import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefits

interface LoyaltyApi2 {
    fun clearCache()
    fun isEnrolled(): Boolean
    /**
     * The return type is nullable, so callers must handle an absent loyalty type.
     */
    fun getLoyaltyType(): LoyaltyType?
    suspend fun getPointsBenefits(planId: String): Result<LoyaltyPointsBenefits>
    fun setEnrolled(enrolled: Boolean)
    fun isLoyaltyActive(): Boolean
    suspend fun getBenefitPreview(
        cartId: String,
        paymentMethodType: PaymentMethod2?,
        installmentsCount: Int?
    ): Result<LoyaltyBenefitPreview>

    fun refreshLoyaltyInfo()
    fun isInfoCached(): Boolean
    /**
     * returnCacheIfAvailable defaults to false. Passing true lets a cached LoyaltyInfo be returned
     * when one exists.
     */
    suspend fun fetchLoyaltyInfo(returnCacheIfAvailable: Boolean = false): Result<LoyaltyInfo>
}
