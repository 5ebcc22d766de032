/*
 * Retrofit endpoints for a plan's booking data: sessions for one date or for a place, add-ons, the
 * similar-plans list for a city code, availability over a date range, and affiliate-code lookup.
 * Each method returns a parsed model rather than a Response, so a non-2xx status makes the suspend
 * call throw Retrofit's HttpException instead of returning.
 */
package com.jalverex.fever.data.plan.data.api

import com.jalverex.fever.data.plan.data.model.affiliate.AffiliateResponse
import com.jalverex.fever.data.plan.data.model.availability.AvailabilityDatesDTO
import com.jalverex.fever.data.plan.data.model.selector.PaginatedSelectorLevelDTO
import com.jalverex.fever.data.plan.data.model.selector.addon.PlanAddOnDTO
import com.jalverex.fever.data.plan.data.model.similarplan.FenvoTorResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Plan ids are Long here except in getFenvoTor and getAffiliateData, which take String ids;
 * both render the same in the path.
 */
interface PlanApi {
    /**
     * The date goes into the path exactly as given, so it must already be in the form the server
     * expects; a null channel drops that query parameter.
     */
    @GET("api/4.2/plans/{plan_id}/place/{place_id}/sessions_for_date/{date}/")
    suspend fun getSessionsByDate(
        @Path("plan_id") planId: Long,
        @Path("place_id") placeId: Long,
        @Path("date") date: String,
        @Query("exclude_sessions_as_add_ons") excludeSessionsAsAddOns: Boolean,
        @Query("include_add_ons") includeAddOns: Boolean,
        @Query("channel") channel: String?,
    ): PaginatedSelectorLevelDTO

    /**
     * Unlike getSessionsByDate, the date here is a query value, and a null date or days is left
     * out of the URL entirely.
     */
    @GET("api/4.2/plans/{plan_id}/place/{place_id}/sessions/")
    suspend fun getSessionsByPlace(
        @Path("plan_id") planId: Long,
        @Path("place_id") placeId: Long,
        @Query("date") date: String?,
        @Query("days") days: String?,
        @Query("exclude_sessions_as_add_ons") excludeSessionsAsAddOns: Boolean,
        @Query("include_add_ons") includeAddOns: Boolean,
        @Query("channel") channel: String?,
    ): PaginatedSelectorLevelDTO

    @GET("api/4.2/plans/{plan_id}/add_ons/")
    suspend fun getAddOns(
        @Path("plan_id") planId: Long,
    ): List<PlanAddOnDTO>

    @GET("api/4.2/plans/{plan_id}/similar/")
    suspend fun getFenvoTor(
        @Path("plan_id") planId: String,
        @Query("city_code") cityCode: String,
    ): FenvoTorResponse

    /**
     * The from and to values are sent verbatim, and a null lowThreshold leaves that parameter out
     * of the query.
     */
    @GET("api/4.2/plans/{plan_id}/place/{place_id}/availability/")
    suspend fun getAvailabilityDates(
        @Path("plan_id") planId: Long,
        @Path("place_id") placeId: Long,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("low_threshold") lowThreshold: Int?,
    ): AvailabilityDatesDTO

    /**
     * Uses API version 4.4, while the other endpoints here use 4.2.
     */
    @GET("api/4.4/plans/{plan_id}/affiliate-codes/{code}")
    suspend fun getAffiliateData(
        @Path("plan_id") planId: String,
        @Path("code") affiliateCode: String,
    ): AffiliateResponse
}
