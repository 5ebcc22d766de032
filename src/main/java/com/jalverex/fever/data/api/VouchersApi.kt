/*
 * Retrofit endpoints for vouchers: listing all or per cart, a cart recommendation, applying a
 * discount, redeeming a code, the user's referral voucher and SMS referral invites.
 * postApplyDiscount is overloaded on the body type, so vouchers and loyalty points go to the same
 * apply path and Kotlin picks the overload from the argument.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.chat.SMSInviteBody
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import com.jalverex.fever.data.model.vouchers.body.ApplyVoucherBody
import com.jalverex.fever.data.model.vouchers.body.RedeemVoucherBody
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.data.model.vouchers.response.GetAllVouchersResponse
import com.jalverex.fever.data.model.vouchers.response.RecommendedVoucherResponse
import com.jalverex.fever.data.model.vouchers.response.RedeemVoucherResponse
import com.jalverex.fever.loyalty.data.body.ApplyLoyaltyPointsBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface VouchersApi {

    /**
     * Unlike the cart-keyed variant, this return type is non-null, so a null body throws instead
     * of yielding null.
     */
    @GET("api/4.3/vouchers/")
    suspend fun getAllVouchers(): GetAllVouchersResponse

    /**
     * Like every cart-keyed call here, a null body, as on a 204 reply, comes back as null instead
     * of throwing.
     */
    @GET("api/4.3/vouchers/cart/{cart_id}/")
    suspend fun getAllVouchersByCartId(@Path(value = "cart_id") cartId: String): GetAllVouchersResponse?

    @GET("api/4.3/vouchers/cart/{cart_id}/recommend/")
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:5000")
    suspend fun getRecommendedVoucherByCartId(@Path(value = "cart_id") cartId: String): RecommendedVoucherResponse?

    @POST("api/4.2/vouchers/cart/{cart_id}/apply/")
    suspend fun postApplyDiscount(
        @Path(value = "cart_id") cartId: String,
        @Body applyVoucherBody: ApplyVoucherBody
    ): ApplyDiscountResponse?

    @POST("api/4.3/vouchers/{voucher_code}/redeem/")
    suspend fun postRedeemVoucher(
        @Path(value = "voucher_code") voucherCode: String,
        @Body redeemVoucherBody: RedeemVoucherBody
    ): RedeemVoucherResponse?

    @POST("api/4.2/vouchers/cart/{cart_id}/apply/")
    suspend fun postApplyDiscount(
        @Path(value = "cart_id") cartId: String,
        @Body applyVoucherBody: ApplyLoyaltyPointsBody
    ): ApplyDiscountResponse?

    @GET("api/4.3/users/{user_id}/vouchers/referral/")
    suspend fun getReferralVoucherByUserId(@Path(value = "user_id") userId: String): ReferralVoucher

    /**
     * All numbers travel in one SMSInviteBody per request; the raw ResponseBody is returned
     * unparsed.
     */
    @POST("api/4.3/vouchers/referral/sms_invitation/")
    suspend fun sendSmsInvitation(@Body phoneNumberList: SMSInviteBody): ResponseBody
}
