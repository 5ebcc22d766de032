package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Field names come from the JSON keys in the annotations, so renaming the properties is safe.
 */
@Keep
data class TransactionItemDTO(
    @SerializedName2(name = "name") val name: String,
    @SerializedName2(name = "quantity") val quantity: Int
)
