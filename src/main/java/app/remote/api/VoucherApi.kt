/*
 * Declares suspending voucher calls, mostly tied to a cart: listing vouchers, applying a code,
 * points or an automatic discount, redeeming vouchers and handling referrals. All three apply
 * calls return ApplyDiscountResponse in Result, so their outcomes share one shape.
 */
package app.remote.api

import app.network.result.Result
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.data.model.vouchers.response.GetAllVouchersResponse
import com.jalverex.fever.data.model.vouchers.response.RecommendedVoucherResponse
import com.jalverex.fever.data.model.vouchers.response.RedeemVoucherResponse

/**
 * Interface that defines how we get and handle vouchers.
 */
interface VoucherApi {
    /**
     * cartId is nullable, so vouchers can be listed without a cart.
     */
    suspend fun getAllVouchers(
        cartId: String?,
    ): Result<GetAllVouchersResponse>

    suspend fun applyVoucherCode(
        cartId: String,
        voucherCode: String,
    ): Result<ApplyDiscountResponse>

    /**
     * pointsAmount is an Int number of points to apply as a discount on the given cart.
     */
    suspend fun applyPointsDiscount(
        cartId: String,
        pointsAmount: Int,
    ): Result<ApplyDiscountResponse>

    /**
     * Returns neither a value nor a Result, so no outcome reaches the caller.
     */
    suspend fun applyReferral(
        referral: String,
    )

    suspend fun getReferralVoucher(
        userId: String?,
    ): Result<ReferralVoucher>

    /**
     * cartId defaults to null, so a voucher can be redeemed without naming a cart.
     */
    suspend fun sendRedeemVoucher(
        voucherCode: String,
        cartId: String? = null,
    ): Result<RedeemVoucherResponse>

    /**
     * Returns the response directly rather than inside Result, so callers must handle a null
     * response themselves.
     */
    suspend fun getRecommendedVoucherByCartId(cartId: String): RecommendedVoucherResponse?

    suspend fun applyAutomaticDiscount(
        cartId: String,
    ): Result<ApplyDiscountResponse>
}
