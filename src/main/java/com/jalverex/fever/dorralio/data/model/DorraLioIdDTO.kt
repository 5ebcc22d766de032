/*
 * Carries one id, which Moshi reads from the virtual_wallet_id JSON key.
 */
package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DorraLioIdDTO(
    @Json(name = "virtual_wallet_id")
    val id: String
)
