package com.jalverex.fever.dorralio.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Wraps the single "virtual_wallet_id" key; the Kotlin property is named id instead.
 */
@Keep
data class DorraLioIdDTO(
    @SerializedName2(name = "virtual_wallet_id")
    val id: String
)
