/*
 * Declares read-only loyalty calls for a cart's benefit preview, a plan's points calculation info
 * and the user's loyalty status, each decoded into its DTO.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.loyalty.data.GetLoyaltyStatusResponse
import com.jalverex.fever.loyalty.data.model.LoyaltyBenefitPreviewDTO
import com.jalverex.fever.loyalty.data.model.LoyaltyPointsBenefitsDTO

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyApi {

    /**
     * A null paymentMethodType or installmentsCount drops that query key, so a null type with 3
     * installments sends only installments_count=3.
     */
    @GET("api/4.2/loyalty/cart/{cart_id}/benefit_preview/")
    suspend fun getLoyaltyBenefitPreview(
        @Path("cart_id")
        id: String,
        @Query("payment_method_type")
        paymentMethodType: String?,
        @Query("installments_count")
        installmentsCount: Int?,
    ): LoyaltyBenefitPreviewDTO


    @GET("api/4.3/plans/{plan_id}/loyalty/points_calculation_info/")
    suspend fun getLoyaltyPointsBenefitsCalculationInfo(
        @Path("plan_id")
        planId: String,
        @Query("city")
        cityCode: String,
        @Query("loyalty_level")
        loyaltyLevel: String,
    ): LoyaltyPointsBenefitsDTO


    @GET("api/4.1/loyalty/status/")
    suspend fun getLoyaltyStatusResponse(): GetLoyaltyStatusResponse
}
