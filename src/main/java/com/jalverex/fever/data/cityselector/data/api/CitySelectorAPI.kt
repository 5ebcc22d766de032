package com.jalverex.fever.data.cityselector.data.api

import com.jalverex.fever.data.cityselector.data.model.request.CitySelectorQueryDTO
import com.jalverex.fever.data.cityselector.data.model.response.CitySelectorPreviewDTO
import com.jalverex.fever.data.cityselector.data.model.response.legacy.CitySelectorPreviewOldDTO
import com.jalverex.network.exceptions.KPaginatedResponse
import d01.a_2
import d01.o_2

/**
 * Two city search endpoints share one request body but return different shapes: the newer grouped
 * preview and a paginated list of the older preview type.
 */
interface CitySelectorAPI {

    @o_2("v1/city/")
    suspend fun searchCities(@a_2 body: CitySelectorQueryDTO): CitySelectorPreviewDTO

    @o_2("city/")
    suspend fun searchCitiesLegacy(@a_2 body: CitySelectorQueryDTO): KPaginatedResponse<CitySelectorPreviewOldDTO>
}
