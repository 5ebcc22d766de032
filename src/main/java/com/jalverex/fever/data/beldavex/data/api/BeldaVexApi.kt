package com.jalverex.fever.data.beldavex.data.api

import com.jalverex.fever.data.beldavex.data.model.BeldaVexConfigurationDTO

import d01.f_2
import d01.s_2

interface BeldaVexApi {
    /**
     * Fetches the season-pass management configuration for one ticket; the ticket id fills the
     * path segment.
     */
    @f_2("api/4.2/tickets/{ticketId}/manage-season-pass")
    suspend fun getBeldaVexConfiguration(
        @s_2("ticketId") ticketId: Long,
    ): BeldaVexConfigurationDTO
}
