package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Both fields are nullable, so a response may omit money or items.
 */
@Keep
data class DorraLioBalanceDTO(
    @g_2(name = "money") val money: BalanceMoneyDTO?,
    @g_2(name = "items") val items: List<BalanceItemDTO>?
)
