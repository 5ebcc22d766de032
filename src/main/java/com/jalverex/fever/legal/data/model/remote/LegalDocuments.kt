package com.jalverex.fever.legal.data.model.remote

import serialization.SerializedName2

/**
 * Both URLs are non-null strings, so a response missing either field cannot map to a valid
 * instance.
 */
data class LegalDocuments(
    @SerializedName2(name = "terms_and_conditions_url") val termsAndConditionsUrl: String,
    @SerializedName2(name = "privacy_policy_url") val privacyPolicyUrl: String
)
