/*
 * Suspending voucher contract: listing vouchers in general or for a cart, the referral voucher of
 * a user, redemption, and applying a voucher code or points to a cart.
 */
package app.api

import app.network.result.Result
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.data.model.vouchers.response.GetAllVouchersResponse
import com.jalverex.fever.data.model.vouchers.response.RecommendedVoucherResponse
import com.jalverex.fever.data.model.vouchers.response.RedeemVoucherResponse

interface VoucherApi {

    suspend fun getAllVouchers(): Result<GetAllVouchersResponse>

    suspend fun getAllVouchersByCartId(cartId: String): Result<GetAllVouchersResponse>

    suspend fun getReferralVoucherByUserId(userId: String): Result<ReferralVoucher>

    /**
     * cartId is nullable, so a code can be redeemed with no cart.
     */
    suspend fun redeemVoucher(voucherCode: String, cartId: String?): Result<RedeemVoucherResponse>

    /**
     * voucherCode defaults to null, so the call can be made with a cart id alone.
     */
    suspend fun postApplyVoucher(cartId: String, voucherCode: String? = null): Result<ApplyDiscountResponse>

    /**
     * points is nullable, and the call shares ApplyDiscountResponse with postApplyVoucher.
     */
    suspend fun applyPoints(cartId: String, points: Int?): Result<ApplyDiscountResponse>

    /**
     * Keyed by cart id like getAllVouchersByCartId.
     */
    suspend fun getRecommendedVoucherByCartId(cartId: String): Result<RecommendedVoucherResponse>
}
