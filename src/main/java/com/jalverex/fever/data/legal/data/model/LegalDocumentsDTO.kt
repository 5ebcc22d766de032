/*
 * Moshi model for the two legal document URLs; neither field is nullable or has a default.
 */
package com.jalverex.fever.data.legal.data.model

import com.squareup.moshi.Json

data class LegalDocumentsDTO(
    @Json(name = "terms_and_conditions_url") val termsAndConditionsUrl: String,
    @Json(name = "privacy_policy_url") val privacyPolicyUrl: String,
)
