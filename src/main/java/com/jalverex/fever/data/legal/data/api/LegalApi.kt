/*
 * Retrofit interface that fetches legal data for one country, which each suspend call puts into
 * its URL path.
 */
package com.jalverex.fever.data.legal.data.api

import com.jalverex.fever.data.legal.data.model.LegalDocumentsDTO
import com.jalverex.fever.legal.data.model.remote.LegalInformationItem as LegalInformationItemDTO
import retrofit2.http.GET
import retrofit2.http.Path

interface LegalApi {

    @GET("api/4.2/legal/documents/{country}/")
    suspend fun getLegalDocuments(@Path("country") country: String): LegalDocumentsDTO

    /**
     * This call returns the top-level JSON list directly, with no wrapper object.
     */
    @GET("api/4.2/legal/info/{country}/")
    suspend fun getLegalInformation(@Path("country") country: String): List<LegalInformationItemDTO>

}
