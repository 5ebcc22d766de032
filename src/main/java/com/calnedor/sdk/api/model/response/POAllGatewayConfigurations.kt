/*
 * Holds a list of gateway configurations, a total count and a has-more flag, each bound through
 * @Json to a snake_case key, with a Moshi adapter generated for it.
 */
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class POAllGatewayConfigurations(
    @Json(name = "gateway_configurations") val gatewayConfigurations: List<POGatewayConfiguration>,
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "has_more") val hasMore: Boolean,
)
