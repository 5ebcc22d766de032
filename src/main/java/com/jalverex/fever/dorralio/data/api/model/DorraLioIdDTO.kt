/*
 * Maps the JSON key virtual_wallet_id onto a required string property named id.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class DorraLioIdDTO(
    @Json(name = "virtual_wallet_id") val id: String
)
