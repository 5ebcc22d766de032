/*
 * Retrofit interface for loyalty data: the current status, a benefit preview for one cart and
 * payment method, and points calculation info for one plan, city and loyalty level. The endpoints
 * sit under different API versions.
 */
package com.jalverex.fever.data.loyalty.data.api

import com.jalverex.fever.data.loyalty.data.model.LoyaltyBenefitPreviewDTO
import com.jalverex.fever.data.loyalty.data.model.LoyaltyInfoDTO
import com.jalverex.fever.data.loyalty.data.model.LoyaltyPointsBenefitsDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyApi {
    @GET("api/4.1/loyalty/status/")
    suspend fun getLoyaltyStatusResponse(): LoyaltyInfoDTO

    /**
     * A null installmentsCount makes Retrofit leave installments_count out of the query string.
     */
    @GET("api/4.2/loyalty/cart/{cart_id}/benefit_preview/")
    suspend fun getLoyaltyBenefitPreview(
        @Path("cart_id") id: String,
        @Query("payment_method_type") paymentMethodType: String,
        @Query("installments_count") installmentsCount: Int?,
    ): LoyaltyBenefitPreviewDTO

    @GET("api/4.3/plans/{plan_id}/loyalty/points_calculation_info/")
    suspend fun getLoyaltyPointsBenefitsCalculationInfo(
        @Path("plan_id") planId: String,
        @Query("city") cityCode: String,
        @Query("loyalty_level") loyaltyLevel: String,
    ): LoyaltyPointsBenefitsDTO
}
