/*
 * Declares plan lookups by session or plan id, as well as seating map fetches, add-ons, place
 * previews and access-rule validation. Several calls take an Accept-Language header parameter that
 * Retrofit omits when null. Extra query filters arrive as a map whose entries are added to the
 * URL.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.plan.PlanDTO
import com.jalverex.fever.data.model.plan.ValidatePlanAccessRuleBody
import com.jalverex.fever.data.plan.data.model.plan.v44.PlanDetailDTO
import com.jalverex.fever.data.plan.data.model.selector.addon.PlanAddOnDTO
import com.jalverex.fever.events.plan.data.model.PlacePreviewDTO
import com.jalverex.fever.bridarex.data.model.remote.SeatingSelectorMapDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import retrofit2.Response

interface PlanApi {
    /**
     * With its defaults this call sends include_presentation_settings=true, no extra query keys
     * and no Accept-Language header, along with the AuthorizedRequest: False header.
     */
    @GET("api/4.1/sessions/{session_id}/")
    @Headers("AuthorizedRequest: False")
    suspend fun getPlanBySessionId(
        @Path("session_id") sessionId: String,
        @Query("include_presentation_settings") presentationSettings: Boolean = true,
        @QueryMap params: Map<String, String> = emptyMap(),
        @retrofit2.http.Header("Accept-Language") selectedLanguage: String? = null,
    ): PlanDTO

    @GET("api/4.2/seating_map/seating_pool/{seating_pool_id}/")
    suspend fun getBridaRexBySeatingPoolId(
        @Path("seating_pool_id") seatingPoolId: String,
        @Query("plan_id") planId: String,
        @Query("channel") channel: String,
    ): SeatingSelectorMapDTO

    /**
     * Returns Response<Unit> so a non-2xx status reaches the caller as a value rather than as an
     * HttpException.
     */
    @POST("api/4.2/plans/{plan_id}/access-rule/validate/")
    suspend fun validatePlanAccessRule(
        @Path("plan_id") planId: String,
        @Body body: ValidatePlanAccessRuleBody,
    ): Response<Unit>

    /**
     * The Long plan id is written as its decimal string, so 42 gives plans/42/add_ons/.
     */
    @GET("api/4.2/plans/{plan_id}/add_ons/")
    suspend fun getAddOns(
        @Path("plan_id") planId: Long,
        @Query("exclude_sessions_as_add_ons") excludeSessionAdAddons: Boolean,
    ): List<PlanAddOnDTO>

    @GET("api/4.2/plans/{plan_id}/places_preview/")
    suspend fun getPlacesPreview(
        @Path("plan_id") planId: Long,
    ): List<PlacePreviewDTO>

    /**
     * A null channel drops the channel query key.
     */
    @GET("api/4.4/plans/{plan_id}/")
    suspend fun getPlanDetailByPlanId(
        @Path("plan_id") planId: String,
        @QueryMap params: Map<String, String>,
        @Query("channel") channel: String?,
        @retrofit2.http.Header("Accept-Language") selectedLanguage: String?,
    ): PlanDetailDTO
}
