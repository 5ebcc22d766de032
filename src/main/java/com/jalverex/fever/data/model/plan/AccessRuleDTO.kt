/*
 * Moshi model of a JSON access rule; card_brands may be null, and rule_type decides the later
 * mapping.
 */
package com.jalverex.fever.data.model.plan

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AccessRuleDTO(
    @Json(name = "rule_type") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "card_brands") val brands: List<String>?
)
