package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Either money or item may be null, so readers must handle a balance with neither.
 */
@Keep
data class TransactionBalanceDTO(
    @g_2(name = "money") val money: BalanceMoneyDTO?,
    @g_2(name = "item") val item: TransactionItemDTO?
)
