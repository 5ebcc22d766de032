/*
 * Wraps optional point details, so callers must handle a null points value.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class LoyaltyPrepareBookDTO(
    @Json(name = "points")
    val points: LoyaltyPointsPrepareBookDTO?
)
