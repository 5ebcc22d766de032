/*
 * Moshi model of a prepare-book response whose points entry is nullable.
 */
package com.jalverex.fever.loyalty.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class LoyaltyPrepareBookDTO(
    @Json(name = "points") val points: LoyaltyPointsPrepareBookDTO?
)
