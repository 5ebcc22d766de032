package com.jalverex.fever.data.model.plan

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Wire model for one access rule; card_brands may be absent, hence nullable.
 */
@Keep
data class AccessRuleDTO(
    @SerializedName2(name = "rule_type") val type: String,
    @SerializedName2(name = "title") val title: String,
    @SerializedName2(name = "message") val message: String,
    @SerializedName2(name = "card_brands") val brands: List<String>?
)
