/*
 * Declares two suspending Retrofit GET calls that fetch a country's legal document links and its
 * legal information entries, with the country code placed in the URL path; either result may be
 * null.
 */
package com.jalverex.fever.legal.data.datasource.remote.api

import com.jalverex.fever.legal.data.model.remote.LegalDocuments
import com.jalverex.fever.legal.data.model.remote.LegalInformationItem
import retrofit2.http.GET
import retrofit2.http.Path

interface LegalApi {

    @GET("api/4.2/legal/documents/{country}/")
    suspend fun getLegalDocuments(@Path("country") country: String): LegalDocuments?

    @GET("api/4.2/legal/info/{country}/")
    suspend fun getLegalInformation(@Path("country") country: String): List<LegalInformationItem>?

}
