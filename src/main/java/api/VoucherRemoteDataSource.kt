/*
 * Adapts each VoucherApi operation to a single VouchersApi request, running it inside the apiCall
 * wrapper from BaseService so callers receive a Result instead of a raw response. Ids pass
 * straight through, while the nullable point amount and voucher codes are first wrapped in request
 * bodies.
 */
package api

import app.api.VoucherApi
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.api.VouchersApi
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import com.jalverex.fever.data.model.vouchers.body.ApplyVoucherBody
import com.jalverex.fever.data.model.vouchers.body.RedeemVoucherBody
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.data.model.vouchers.response.GetAllVouchersResponse
import com.jalverex.fever.data.model.vouchers.response.RecommendedVoucherResponse
import com.jalverex.fever.data.model.vouchers.response.RedeemVoucherResponse
import com.jalverex.fever.loyalty.data.body.ApplyLoyaltyPointsBody

class VoucherRemoteDataSource constructor(private val api: VouchersApi) :
    VoucherApi,
    BaseService() {

    override suspend fun applyPoints(
        cartId: String,
        fpCoinsAmount: Int?
    ): Result<ApplyDiscountResponse> {
        // The !! turns a null response into a NullPointerException inside the apiCall block; a
        // null fpCoinsAmount is put into the body unchanged.
        return apiCall { api.postApplyDiscount(cartId, ApplyLoyaltyPointsBody(fpCoinsAmount))!! }
    }

    override suspend fun redeemVoucher(
        itemId: String,
        code: String?
    ): Result<RedeemVoucherResponse> {
        return apiCall { api.postRedeemVoucher(itemId, RedeemVoucherBody(code))!! }
    }

    override suspend fun getAllVouchers(): Result<GetAllVouchersResponse> {
        return apiCall { api.getAllVouchers()!! }
    }

    override suspend fun getAllVouchersByCartId(cartId: String): Result<GetAllVouchersResponse> {
        return apiCall { api.getAllVouchersByCartId(cartId)!! }
    }

    override suspend fun getRecommendedVoucherByCartId(cartId: String): Result<RecommendedVoucherResponse> {
        return apiCall { api.getRecommendedVoucherByCartId(cartId)!! }
    }

    override suspend fun getReferralVoucherByUserId(userId: String): Result<ReferralVoucher> {
        // Unlike the other calls, this one applies no !!, so the response reaches apiCall without
        // a null check.
        return apiCall { api.getReferralVoucherByUserId(userId) }
    }

    override suspend fun postApplyVoucher(
        itemId: String,
        code: String?
    ): Result<ApplyDiscountResponse> {
        // This is the same postApplyDiscount call as applyPoints, but it takes an item id and an
        // ApplyVoucherBody instead of a cart id and loyalty points.
        return apiCall { api.postApplyDiscount(itemId, ApplyVoucherBody(code))!! }
    }
}
