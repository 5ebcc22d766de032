package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

@Keep
enum class TransactionTypeDTO {
    /**
     * UNKNOWN has no serialized name, so no "top_up" or "withdrawal" string maps to it.
     */
    UNKNOWN,
    @SerializedName2(name = "top_up")
    TOP_UP,
    @SerializedName2(name = "withdrawal")
    WITHDRAWAL
}
