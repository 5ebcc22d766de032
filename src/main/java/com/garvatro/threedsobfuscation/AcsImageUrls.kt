package com.garvatro.threedsobfuscation

import com.garvatro.threeds.data.acs.AcsImageUrlsJsonAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Addresses of one image that the ACS offers in three densities.
 */
@JsonAdapter(AcsImageUrlsJsonAdapter::class)
data class AcsImageUrls(
    val medium: String?,
    val large: String?,
    val extraLarge: String?
)
