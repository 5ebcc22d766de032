/*
 * Declares two suspending Retrofit POST calls that send the same city query body but read the
 * reply into different response shapes.
 */
package com.jalverex.fever.data.cityselector.data.api

import com.jalverex.fever.data.cityselector.data.model.request.CitySelectorQueryDTO
import com.jalverex.fever.data.cityselector.data.model.response.CitySelectorPreviewDTO
import com.jalverex.fever.data.cityselector.data.model.response.legacy.CitySelectorPreviewOldDTO
import com.jalverex.network.exceptions.KPaginatedResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CitySelectorAPI {

    @POST("v1/city/")
    suspend fun searchCities(@Body body: CitySelectorQueryDTO): CitySelectorPreviewDTO

    /**
     * The path has no v1 prefix, and the reply is a paginated list of old-format previews.
     */
    @POST("city/")
    suspend fun searchCitiesLegacy(@Body body: CitySelectorQueryDTO): KPaginatedResponse<CitySelectorPreviewOldDTO>
}
