/*
 * Moshi serializes this request body under the phone_numbers key.
 */
package com.jalverex.fever.onboarding.data.datasources.remote.service.impl

import com.squareup.moshi.Json

data class SmsInvitationsBody(
    @Json(name = "phone_numbers") val phoneNumbers: List<String>,
)
