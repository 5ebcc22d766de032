package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Amount is a Float paired with a currency code string; both are required.
 */
@Keep
data class BalanceMoneyDTO(
    @g_2(name = "amount") val amount: Float,
    @g_2(name = "currency") val currency: String
)
