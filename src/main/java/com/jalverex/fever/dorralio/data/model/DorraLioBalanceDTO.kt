package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Both fields are nullable, so a balance may lack money, items, or both.
 */
@Keep
data class DorraLioBalanceDTO(
    @SerializedName2(name = "money") val money: BalanceMoneyDTO?,
    @SerializedName2(name = "items") val items: List<BalanceItemDTO>?
)
