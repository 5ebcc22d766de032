/*
 * Serves voucher, points-discount and referral operations by passing network calls to the injected
 * VoucherApi service and keeping the referral code in session preferences. Most methods hand
 * arguments straight to the service and return its Result. A few substitute fallbacks, such as the
 * unscoped voucher list or an empty recommendation. The dispatcher and the preferences default to
 * AppComponent instances.
 */
package app.data.repository

import vouchers.VouchersRepository
import component.AppComponent
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.data.model.vouchers.response.GetAllVouchersResponse
import com.jalverex.fever.data.model.vouchers.response.RecommendedVoucherResponse
import com.jalverex.fever.data.model.vouchers.response.RedeemVoucherResponse
import app.remote.api.VoucherApi as VoucherDataSource
import session.SessionPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.network.result.Result
import app.network.result.getOrNull
import app.api.VoucherApi

class VoucherRepository(
    private val vouchersService: VoucherApi,
    private val dispatcher: CoroutineDispatcher = AppComponent.get().ioDispatcher(),
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
) : VoucherDataSource, VouchersRepository {

    override suspend fun fetchReferral(): String? {
        return appPreferences.referral
    }

    override suspend fun applyReferral(referralCode: String) {
        // The preference write moves onto the injected dispatcher, the ioDispatcher by default,
        // whereas fetchReferral reads on the caller's context.
        withContext(dispatcher) {
            appPreferences.referral = referralCode
        }
    }

    override suspend fun getAllVouchers(cartId: String?): Result<GetAllVouchersResponse> =
        if (cartId != null) {
            // Only a null cart-scoped response falls back to the unscoped list; an Error result is
            // not null and is returned as is.
            vouchersService.getAllVouchersByCartId(cartId) ?: vouchersService.getAllVouchers()
        } else {
            vouchersService.getAllVouchers()
        }

    override suspend fun applyPointsDiscount(
        cartId: String,
        pointsAmount: Int,
    ): Result<ApplyDiscountResponse> =
        vouchersService.applyPoints(cartId, pointsAmount)

    override suspend fun applyVoucherCode(
        cartId: String,
        voucherCode: String,
    ): Result<ApplyDiscountResponse> =
        vouchersService.postApplyVoucher(cartId, voucherCode)

    override suspend fun getReferralVoucher(userId: String?): Result<ReferralVoucher> {
        // The explicit userId wins, then the stored currentUserId; if both are null,
        // Result.Error() is returned without calling the service.
        return vouchersService.getReferralVoucherByUserId(userId ?: appPreferences.currentUserId ?: return Result.Error())
    }

    override suspend fun sendRedeemVoucher(
        voucherCode: String,
        cartId: String?,
    ): Result<RedeemVoucherResponse> =
        vouchersService.redeemVoucher(voucherCode, cartId)

    override suspend fun getRecommendedVoucherByCartId(cartId: String): RecommendedVoucherResponse {
        // When getOrNull yields null, callers get a default-constructed response, so a failed
        // request looks like an empty recommendation.
        return vouchersService.getRecommendedVoucherByCartId(cartId).getOrNull()
            ?: RecommendedVoucherResponse()
    }

    override suspend fun applyAutomaticDiscount(cartId: String): Result<ApplyDiscountResponse> {
        // Same service call as applyVoucherCode, but without a voucher code.
        return vouchersService.postApplyVoucher(cartId)
    }
}
