package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * Both name and quantity are required here, unlike the optional icon in BalanceItemDTO.
 */
@Keep
data class TransactionItemDTO(
    @g_2(name = "name") val name: String,
    @g_2(name = "quantity") val quantity: Int
)
