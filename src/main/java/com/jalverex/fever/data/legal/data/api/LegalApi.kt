package com.jalverex.fever.data.legal.data.api

import com.jalverex.fever.data.legal.data.model.LegalDocumentsDTO
import com.jalverex.fever.legal.data.model.remote.LegalInformationItem as LegalInformationItemDTO
import http.Get
import http.PathParam

interface LegalApi {

    /**
     * Country is a path segment, so each country resolves its own document set.
     */
    @Get("api/4.2/legal/documents/{country}/")
    suspend fun getLegalDocuments(@PathParam("country") country: String): LegalDocumentsDTO

    /**
     * Returns a bare list of items rather than a wrapper object.
     */
    @Get("api/4.2/legal/info/{country}/")
    suspend fun getLegalInformation(@PathParam("country") country: String): List<LegalInformationItemDTO>

}
