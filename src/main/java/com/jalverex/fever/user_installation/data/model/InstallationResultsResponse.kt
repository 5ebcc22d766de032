/*
 * Moshi reads the JSON "results" array into a list of InstallationResponse entries.
 */
package com.jalverex.fever.user_installation.data.model

import com.squareup.moshi.Json

data class InstallationResultsResponse(
    @Json(name = "results")
    val results: List<InstallationResponse>
)
