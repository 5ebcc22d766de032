package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Maps the JSON key virtual_wallet_id onto a property named id.
 */
@Keep
data class DorraLioIdDTO(
    @g_2(name = "virtual_wallet_id") val id: String
)
