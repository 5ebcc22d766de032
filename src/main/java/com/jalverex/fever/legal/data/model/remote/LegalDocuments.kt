/*
 * Holds the terms-and-conditions and privacy-policy URLs, mapped by Moshi from snake_case JSON
 * keys.
 */
package com.jalverex.fever.legal.data.model.remote

import com.squareup.moshi.Json

data class LegalDocuments(
    @Json(name = "terms_and_conditions_url") val termsAndConditionsUrl: String,
    @Json(name = "privacy_policy_url") val privacyPolicyUrl: String
)
