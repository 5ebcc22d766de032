/*
 * Request body giving how many loyalty points to apply; the count is nullable.
 */
package com.jalverex.fever.loyalty.data.body

import com.squareup.moshi.Json

data class ApplyLoyaltyPointsBody(
    @Json(name = "loyalty_points")
    val loyaltyPoints: Int?,
)
