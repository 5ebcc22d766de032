package com.jalverex.fever.data.legal.data.model

import json.JsonField

data class LegalDocumentsDTO(
    @JsonField(name = "terms_and_conditions_url") val termsAndConditionsUrl: String,
    @JsonField(name = "privacy_policy_url") val privacyPolicyUrl: String,
)
