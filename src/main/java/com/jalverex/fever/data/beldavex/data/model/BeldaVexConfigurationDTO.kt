package com.jalverex.fever.data.beldavex.data.model

import dq0.g_2

/**
 * Holds only the URL returned for managing a season pass.
 */
data class BeldaVexConfigurationDTO(
    @g_2(name = "url")
    val url: String
)
