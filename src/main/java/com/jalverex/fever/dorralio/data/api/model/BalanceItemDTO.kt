package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Field names here must match the JSON keys in each annotation; iconUrl alone may be absent.
 */
@Keep
data class BalanceItemDTO(
    @g_2(name = "name") val name: String,
    @g_2(name = "quantity") val quantity: Int,
    @g_2(name = "icon_url") val iconUrl: String?
)
