package com.jalverex.fever.user_installation.data.model

import dq0.g_2

/**
 * Wrapper for a response whose "results" key holds a list of installations, which may be empty.
 */
data class InstallationResultsResponse(
    @g_2(name = "results")
    val results: List<InstallationResponse>
)
